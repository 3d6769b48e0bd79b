/*
 * Shows an upgrade prompt with server-provided text, cut to 30 characters, and two buttons. Both
 * buttons report the user's choice to the server (1 for upgrade, 2 for later) and close the
 * dialog. Upgrade also opens the jump URL in a web page with the version appended as
 * grayscaleVersion. Without upgradeInfo, the layout's default text stays, nothing is reported and
 * no page opens.
 */
package com.jf.my.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.R;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.AppUpgradeInfo;
import com.jf.my.pojo.request.RequestGrayBean;
import com.jf.my.utils.StringUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 版本更新弹窗
 */
public class UpgradeDialog extends Dialog implements View.OnClickListener {

    private TextView cancelText;
    private TextView upgradeText;
    private TextView contentText;
    /**
     * Null with the first, second and fourth constructors, and every use checks it first.
     */
    private AppUpgradeInfo upgradeInfo = null;
    private Context context;

    public UpgradeDialog(Context context) {
        super(context);
        this.context = context;
    }

    public UpgradeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public UpgradeDialog(Context context, int themeResId, AppUpgradeInfo upgradeInfo) {
        super(context, themeResId);
        this.context = context;
        this.upgradeInfo = upgradeInfo;
    }

    protected UpgradeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gray_upgrade);
        // Outside taps do not close the dialog, so the buttons are the on-screen way to dismiss
        // it.
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews(){
        contentText=findViewById(R.id.content);
        cancelText=findViewById(R.id.cancelTv);
        upgradeText=findViewById(R.id.toUpgradeTv);
        cancelText.setOnClickListener(this);
        upgradeText.setOnClickListener(this);
        if (upgradeInfo !=null && !TextUtils.isEmpty(upgradeInfo.getPopUpsContent())){
            contentText.setText(upgradeInfo.getPopUpsContent());
        }
        //最多显示30个字符
        if (contentText.getText().toString().length()>30){
            // Example: 35 characters become the first 30 plus "...", 33 in all; 30 or fewer are
            // left as they are.
            contentText.setText(contentText.getText().toString().substring(0, 30)+"...");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancelTv:
                sendGrayRequest(2);
                dismiss();
                break;
            case R.id.toUpgradeTv:
                // The report is only started here. Its result is not awaited before the page opens
                // and the dialog closes.
                sendGrayRequest(1);
                if (upgradeInfo!=null && !TextUtils.isEmpty(upgradeInfo.getJumpUrl())){
                    Map<String,String> paramsMap=new HashMap<>();
                    // The page receives getVersion, while sendGrayRequest reports getEdition.
                    paramsMap.put("grayscaleVersion",""+upgradeInfo.getVersion());
                    String jumpUrl=StringUtils2.appendParams(upgradeInfo.getJumpUrl(), paramsMap);
                    ShowWebActivity.openWithTitle((Activity) context, jumpUrl, "");
                }
                dismiss();
                break;
        }
    }

    /**
     * 用户升级行为的统计
     * @param type 1--立即升级  2--暂不升级
     */
    public void sendGrayRequest(int type){
        if (upgradeInfo==null){
            return;
        }
        // The os field is fixed to "1", and the response body is ignored.
        RetrofitManager.getInstance().getCommonService().incrementGrayCount(new RequestGrayBean().setType(type).setVersionCode(upgradeInfo.getEdition()).setOs("1"))
                .compose(ResponseFunctions.applySchedulers())
                .subscribe(new DataObserver<String>(false) {
                    @Override
                    protected void onSuccess(String data) {
                    }
                });
    }
}
