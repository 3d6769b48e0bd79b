/*
 * Shows a shared link's picture and title in a dialog with three actions: view, convert or close.
 * View opens the link's inner URL in a web page. Convert opens a page built from a cached base URL
 * plus the URL-encoded outer link, fetching and caching that base URL on first use. The
 * trackDismiss flag is reset to true on each show and decides what dismiss does with the stored
 * search text. Close and convert set it to false, so the click path is saved; view and every other
 * dismissal clear it. updateData rebinds the views when the dialog is triggered again.
 */
package com.jf.my.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.Module.common.Dialog.BaseDialog;
import com.jf.my.R;
import com.jf.my.pojo.MagicInfo;
import com.jf.my.pojo.SystemConfigBean;
import com.jf.my.utils.AppConfig;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.SharedPrefsUtils;
import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.SystemConfigCache2;
import com.jf.my.utils.action.MyAction;
import com.makeramen.roundedimageview.RoundedImageView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * 淘口令魔法链接
 */
public class MagicLinkDialog extends BaseDialog {

    private RoundedImageView magicImage;
    private TextView titleText;
    private TextView checkText;
    private TextView linkText;
    private ImageView closeImage;

    private MagicInfo magicInfo;
    private Context context;
    /**
     * Passed to ClickUtils.getPath when the path is saved on dismiss; the constructors without it
     * leave it null.
     */
    String shareSource;
    /**
     * True makes dismiss clear the stored search text, false makes it save the click path instead.
     */
    private boolean trackDismiss =true;

    public MagicLinkDialog(Context context) {
        super(context);
        this.context = context;
    }

    public MagicLinkDialog(Context context, int themeResId, MagicInfo magicInfo) {
        super(context, themeResId);
        this.context = context;
        this.magicInfo = magicInfo;
    }

    public MagicLinkDialog(Context context, int themeResId, MagicInfo magicInfo, String shareSource) {
        super(context, themeResId);
        this.context = context;
        this.magicInfo = magicInfo;
        this.shareSource = shareSource;
    }

    protected MagicLinkDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.dialog_magic_link;
    }

    //多次触发弹窗时更新数据
    public void updateData(MagicInfo magicInfo,String shareSource){
        // A null info keeps the current content. A new one rebinds every view and listener by
        // re-running initView.
        if(magicInfo!=null){
            this.magicInfo = magicInfo;
            initView();
        }
        // An empty source keeps the previous one, so a later save still uses the earlier source.
        if(!TextUtils.isEmpty(shareSource)){
            this.shareSource = shareSource;
        }
    }

    @Override
    protected void initView() {
        magicImage = (RoundedImageView) findViewById(R.id.img);
        titleText=(TextView) findViewById(R.id.title);
        checkText=(TextView) findViewById(R.id.tv_check);
        linkText=(TextView) findViewById(R.id.tv_tot_link);
        closeImage=(ImageView) findViewById(R.id.iv_close);
        checkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick("看看");
                // The context must be an Activity. trackDismiss stays true here, so the dismiss
                // clears the stored search text.
                ShowWebActivity.openWithTitle((Activity) context, magicInfo.getMagicInnerUrl(),"");
                dismiss();
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackDismiss =false;
                dismiss();
            }
        });
        linkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackDismiss =false;
                // With no cached base URL, the config entry is fetched and stored in
                // AppConfig.UrlCache, so later taps open at once. If the result is null, no page
                // opens, but the dialog still closes. This path needs the context to be an
                // RxAppCompatActivity.
                if(TextUtils.isEmpty(AppConfig.UrlCache.itemChainUrl)){
                    SystemConfigCache2.fetchConfig((RxAppCompatActivity) context, "NEW_TKL_ITEM_CHAIN_URL_KEY", new MyAction.One<SystemConfigBean>() {
                        @Override
                        public void onResult(SystemConfigBean config) {
                            if(config!=null){
                                AppConfig.UrlCache.itemChainUrl = config.getSysValue();
                                // The outer link is URL-encoded so its own query characters stay
                                // inside the link parameter: base B and link L give B?link=
                                // followed by encoded L.
                                ShowWebActivity.openUrl((Activity) context, AppConfig.UrlCache.itemChainUrl + "?link=" + StringUtils2.urlEncode(magicInfo.getMagicOutUrl()),false);
                            }
                            dismiss();
                        }
                    });
                }else {
                    ShowWebActivity.openUrl((Activity) context, AppConfig.UrlCache.itemChainUrl + "?link=" + StringUtils2.urlEncode(magicInfo.getMagicOutUrl()),false);
                    dismiss();
                }
                // Tracked on both paths, whether the base URL was cached or had to be fetched.
                trackClick("去转链");
            }
        });
        // An empty title falls back to a fixed invitation message.
        if(TextUtils.isEmpty(magicInfo.getMagicTitle())){
            titleText.setText("好友给你分享了一个链接，快去看看吧～");
        }else {
            titleText.setText(magicInfo.getMagicTitle());
        }
        //显示图片
        LoadImgUtils.loadImage(context,magicImage,magicInfo.getMagicPicture());
    }
    private void trackClick(String element_name) {
        // Reporting errors are caught and printed, so tracking cannot stop the button's action
        // from running.
        try{
            SensorsDataUtil.getInstance().reportBigData(new SensorsDataUtil.BigData().setModel("114_8").setPosition("1").setElement_name(element_name));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
        // Reset after every show, so a reused dialog clears on dismiss unless a close or convert
        // tap changes the flag first.
        trackDismiss =true;
    }

    @Override
    public void dismiss() {
        if(trackDismiss){
            ClickUtils.clearPath();
            SharedPrefsUtils.removeValue(context,"miyuan_Search_Text");
        }else{
            // Saves the path under the same key that the other branch removes.
            SharedPrefsUtils.saveValue(context, "miyuan_Search_Text", ClickUtils.getPath(shareSource));
        }
        super.dismiss();
    }

    @Override
    protected void initData() {

    }
}
