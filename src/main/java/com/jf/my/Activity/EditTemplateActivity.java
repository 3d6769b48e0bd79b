/*
 * Lets the user edit a share copy template, preview it with the goods' values filled in, and on
 * confirmation store it per user and return it to the caller. onCreate puts the "temp" extra into
 * the field. preview() trims the text, fills it through fill() and shows it in a dialog whose
 * confirm button saves it and finishes. withUserTemplate is the static entry other code calls on a
 * tkl answer: it reads the same per-user preferences key, so a template saved here shapes every
 * later share copy.
 */
package com.jf.my.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.jf.my.App;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.R;
import com.jf.my.network.BaseResponse;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.goods.TKLBean;
import com.jf.my.user.UserSession;
import com.jf.my.utils.SharedPrefsUtils;
import com.jf.my.utils.ToastUtils;
import com.jf.my.view.TemplatePreviewDialog;
import com.jf.my.view.ToolbarHelper;

/**
 * 编辑模板: edits the share copy template of the share page (extra "temp"). Its placeholders
 * {标题} {原价} {券后价} {淘口令} stand for the goods' values. The preview shows the copy of the
 * goods (extra TBGoodsShareActivity.goodsDataTextKey); confirming it keeps the template as the
 * user's, for every tkl answer from then on, and hands it ("temp") and its copy ("template") back
 * with RESULT_OK.
 */
public class EditTemplateActivity extends BaseActivity {

    /** The preferences key of the user's template, followed by the user's id. */
    private static final String USER_TEMP_KEY = "miyuan_share_temp_";

    private EditText templateEdit;
    private ShopGoodInfo goodsInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_activity_edit_template);
        new ToolbarHelper(this).setDefaultBack().setTitle("编辑模板");
        // May be null when the extra is absent; fill then returns the template unchanged, so the
        // preview shows the raw placeholders.
        goodsInfo = (ShopGoodInfo) getIntent().getSerializableExtra(TBGoodsShareActivity.goodsDataTextKey);
        templateEdit = findViewById(R.id.et_template);
        String temp = getIntent().getStringExtra("temp");
        // A missing extra shows as an empty field, so a preview tap before anything is typed only
        // shows the empty-template toast.
        templateEdit.setText(temp == null ? "" : temp);
        findViewById(R.id.tv_template_preview).setOnClickListener(v -> preview());
    }

    private void preview() {
        // The trimmed text is both what is saved and what is returned, so leading or trailing
        // whitespace never reaches the preferences.
        final String temp = templateEdit.getText().toString().trim();
        if (TextUtils.isEmpty(temp)) {
            ToastUtils.showToast(this, "模板不能为空");
            return;
        }
        final String copy = fill(temp, goodsInfo);
        TemplatePreviewDialog dialog = new TemplatePreviewDialog(this, copy);
        dialog.setConfirmText("保存");
        // Nothing is saved or returned until the dialog is confirmed; closing it any other way
        // leaves the stored template and the default cancelled result as they were.
        dialog.setOnConfirmListener(v -> {
            // The key is the constant followed by the current user's id, e.g. id 42 gives
            // "miyuan_share_temp_42", so each account keeps its own template.
            SharedPrefsUtils.saveValue(this, USER_TEMP_KEY + UserSession.getCurrentUser().getId(), temp);
            Intent data = new Intent();
            data.putExtra("temp", temp);
            // The copy computed for the preview is returned as is, so the caller gets exactly the
            // text the user saw.
            data.putExtra("template", copy);
            setResult(RESULT_OK, data);
            finish();
        });
        dialog.show();
    }

    /** The template with its placeholders replaced by the goods' values. */
    static String fill(String temp, ShopGoodInfo goods) {
        if (goods == null) {
            return temp;
        }
        // String.replace swaps every occurrence, and null values become empty text: "{标题} 仅{券后价}"
        // with title "T" and voucher price "9.9" becomes "T 仅9.9".
        return temp.replace("{标题}", text(goods.getTitle()))
                .replace("{原价}", text(goods.getPrice()))
                .replace("{券后价}", text(goods.getVoucherPrice()))
                .replace("{淘口令}", text(goods.tkl));
    }

    /** The tkl answer with the user's template, when there is one, filled in for the goods. */
    public static BaseResponse<TKLBean> withUserTemplate(BaseResponse<TKLBean> response, ShopGoodInfo goods) {
        TKLBean tkl = response.getData();
        // The empty default stands for "no saved template"; in that case the response passes
        // through unchanged.
        String temp = (String) SharedPrefsUtils.getValue(App.getAppContext(), USER_TEMP_KEY + UserSession.getCurrentUser().getId(), "");
        if (tkl != null && !TextUtils.isEmpty(temp)) {
            tkl.setTemp(temp);
            // {淘口令} is replaced with the answer's own tkl first, so the fresh code wins over
            // goods.tkl; fill then finds no {淘口令} left and fills only the other placeholders.
            tkl.setTemplate(fill(temp.replace("{淘口令}", text(tkl.getTkl())), goods));
        }
        // The same response object is returned, with its data changed in place.
        return response;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
