/*
 * A dialog that shows one article's cover and title and opens web pages from it. Its check button
 * and detail area open the article's inner URL. The link text opens a configured chain URL with
 * the article's outer URL appended. Each dismiss either clears or saves the stored search text
 * "miyuan_Search_Text", chosen by the defaultTrack flag. show() sets that flag to true, and the
 * close and link clicks set it to false before they dismiss.
 */
package com.jf.my.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.Module.common.Dialog.BaseDialog;
import com.jf.my.R;
import com.jf.my.pojo.SuperSearchArticle;
import com.jf.my.pojo.SystemConfigBean;
import com.jf.my.utils.AppConfig;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.SharedPrefsUtils;
import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.SystemConfigCache2;
import com.jf.my.utils.action.MyAction;
import com.makeramen.roundedimageview.RoundedImageView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public class SearchArticleDialog extends BaseDialog {

    private SuperSearchArticle article;
    private RoundedImageView coverImage;
    private TextView titleText;
    private TextView totLinkText;
    private TextView checkButton;
    private ImageView closeButton;
    private RelativeLayout detailLayout;
    /**
     * When true, dismiss resets ClickUtils and removes the stored search text. When false, dismiss
     * stores the formatted trackSource instead.
     */
    private boolean defaultTrack = true;
    /**
     * This value is read only in dismiss, so it may be set after the views are bound.
     */
    String trackSource;
    private Context context;

    public SearchArticleDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public SearchArticleDialog(@NonNull Context context, int themeResId, SuperSearchArticle article) {
        super(context, themeResId);
        this.context = context;
        this.article = article;
    }

    public SearchArticleDialog(@NonNull Context context, int themeResId, SuperSearchArticle article, String trackSource) {
        super(context, themeResId);
        this.context = context;
        this.article = article;
        this.trackSource=trackSource;
    }

    protected SearchArticleDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * A null article keeps the current one and skips rebinding the views. An empty or null
     * trackSource keeps the previous source.
     */
    public void bindArticle(SuperSearchArticle article, String  trackSource) {
        if (article != null) {
            this.article = article;
            initView();
        }
        if(!TextUtils.isEmpty(trackSource))
        {
            this.trackSource=trackSource;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // These lookups need the dialog_post_center layout already set on the dialog. The views
        // are read below without null checks.
        coverImage = (RoundedImageView) findViewById(R.id.img);
        titleText = (TextView) findViewById(R.id.tv_title);
        checkButton = (TextView) findViewById(R.id.tv_check);
        totLinkText = (TextView) findViewById(R.id.tv_tot_link);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        detailLayout = (RelativeLayout) findViewById(R.id.rl_detail);
        // The context must be an RxAppCompatActivity, or this cast throws ClassCastException. The
        // click handlers also cast it to Activity.
        RxAppCompatActivity rxAppCompatActivity = (RxAppCompatActivity) context;
        // The callback writes the value into the shared AppConfig, and the link click reads it
        // only when tapped. A tap therefore uses whatever value is stored at that moment, and a
        // null bean leaves the old value.
        SystemConfigCache2.getSysConfig(rxAppCompatActivity, "NEW_TKL_ITEM_CHAIN_URL_KEY",
                new MyAction.One<SystemConfigBean>() {
                    @Override
                    public void onResult(SystemConfigBean bean) {
                        if (bean != null) {
                            AppConfig.config.itemChainUrl = bean.getSysValue();
                        }
                    }
                });
        // This click leaves defaultTrack true, so the dismiss below clears the stored search text.
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowWebActivity.openWithTitle((Activity) context, article.getArticleInnerUrl(), "");
                dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultTrack = false;
                dismiss();
            }
        });
        totLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultTrack = false;
                // For an outer URL "a b", the link becomes itemChainUrl + "?link=" plus the
                // URL-encoded form of "a b", so its reserved characters cannot break the query.
                String url = AppConfig.config.itemChainUrl + "?link="
                        + StringUtils2.urlEncode(article.getArticleOutUrl());
                ShowWebActivity.openUrl((Activity) context, url, false);
                dismiss();
            }
        });
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowWebActivity.openWithTitle((Activity) context, article.getArticleInnerUrl(), "");
                dismiss();
            }
        });
        // The article must be non-null by now. Both constructors that take no article leave it
        // null until bindArticle supplies one.
        titleText.setText(article.getArticleTitle());
        LoadImgUtils.loadImage(context, coverImage, article.getArticlePicture());
    }

    @Override
    public void show() {
        super.show();
        // The flag is reset after super.show(), so each showing starts in the default mode
        // whatever the last dismiss set.
        defaultTrack = true;
    }

    @Override
    public void dismiss() {
        // This branch must run before super.dismiss(), because every click handler routes through
        // this override to record its outcome.
        if (defaultTrack) {
            ClickUtils.reset();
            SharedPrefsUtils.removeValue(context,"miyuan_Search_Text");
        }else{
            SharedPrefsUtils.saveValue(context,"miyuan_Search_Text",ClickUtils.format(trackSource));
        }

        super.dismiss();
    }

    /**
     * 获取layout
     */
    @Override
    protected int getViewLayout() {
        return R.layout.dialog_post_center;
    }
}
