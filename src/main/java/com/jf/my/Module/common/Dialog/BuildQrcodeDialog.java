/*
 * Shows an image dialog with cancel and save buttons. The image is a bitmap from the constructor,
 * or a bundled drawable when no bitmap was given. Saving passes the bitmap to
 * GoodsUtil.saveBitmapToUri under the given name or a default name. It shows a toast when a Uri
 * comes back and then closes the dialog. The title setter works only after onCreate has looked up
 * the views.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jf.my.R;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BuildQrcodeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView titleText;
    private EditText inputEdit;
    private TextView cancelButton;
    private ImageView qrcodeView;
    private Bitmap qrcodeBitmap;

    private String fileName;

    private TextView hintText;
    private String content, gender = "男", label = "";
    private OnCloseListener closeListener;


    protected BuildQrcodeDialog(Context context, boolean cancelable,
                                DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public BuildQrcodeDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only the bitmap constructors make saving possible. The string-content constructors leave
     * qrcodeBitmap null, so their ok button does nothing except record the click.
     */
    public BuildQrcodeDialog(Context context, int theme, Bitmap bitmap) {
        super(context, theme);
        this.context = context;
        this.qrcodeBitmap = bitmap;
        this.content = content;
    }

    /**
     * path is stored as fileName and used only as the save name; an empty or null path falls back
     * to the default name.
     */
    public BuildQrcodeDialog(Context context, int theme, Bitmap bitmap, String path) {
        super(context, theme);
        this.context = context;
        this.qrcodeBitmap = bitmap;
        this.content = content;
        this.fileName = path;
    }

    public BuildQrcodeDialog(Context context, int theme,
                             String content, OnCloseListener closeListener) {
        super(context, theme);
        this.context = context;
        this.content = content;
        this.closeListener = closeListener;
    }

    public BuildQrcodeDialog(Context context, int theme, String content, String title, OnCloseListener closeListener) {
        super(context, theme);
        this.context = context;
        this.content = content;
        this.label = title;
        this.closeListener = closeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buildqrcode);
        setCanceledOnTouchOutside(false);

        initViews();

    }


    /**
     * A String overload beside Dialog's setTitle(CharSequence) that writes the layout's title
     * view. Called before onCreate, titleText is still null and the text is dropped.
     */
    public void setTitle(String titleStr) {
        if (titleText != null) {
            titleText.setText(titleStr);
        }
    }

    public void setInputText(String inputTxt) {
        if (inputEdit != null) {
            inputEdit.setText(inputTxt);
        }
    }

    private void initViews() {
        titleText = findViewById(R.id.title_tv);
        cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
        qrcodeView = findViewById(R.id.qrcode);

        // A null bitmap shows the bundled drawable instead, but that image can never be saved
        // because the ok handler needs qrcodeBitmap.
        if (qrcodeBitmap == null) {
            qrcodeView.setImageResource(R.drawable.service_person_qrcode);
        } else {
            qrcodeView.setImageBitmap(qrcodeBitmap);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // One handler serves both buttons and tells them apart by view id.
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;

            case R.id.ok:
                // Returns without dismissing, so with no bitmap the dialog stays open. The click
                // is tracked here because the return skips the shared tracking call at the end.
                if(qrcodeBitmap==null){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // For example, a null or empty fileName saves under the default name, while
                // "poster" saves under "poster".
                Uri uri = GoodsUtil.saveBitmapToUri(context, qrcodeBitmap, TextUtils.isEmpty(fileName)? "imgweiweima":fileName);
                // A null Uri gets no toast, but the dialog still closes on the next line.
                if (uri != null) {
                    ToastUtils.showToast(context, "保存成功");
                }
                dismiss();

                break;
            default:
        }

        // Runs for cancel and for any other id; the save-without-bitmap path already tracked its
        // click before returning.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnCloseListener {
        void onClose(Dialog dialog, String input);
    }
}
