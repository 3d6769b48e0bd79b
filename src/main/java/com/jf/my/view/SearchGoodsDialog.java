/*
 * Asks the user which platform to search a product title on, then reports the choice to an
 * OnCloseListener. The constructor stores the keyword, title, search status and chain switch, and
 * initView uses them to pick a normal or error layout and to lay out one of two modes, chosen by
 * the static AppConfig.searchConfig.multiPlatformSearch flag. Two remote config lookups run
 * asynchronously: one toggles the multi-platform area and the other the convert-link button. Their
 * results are written back into shared static AppConfig.searchConfig fields. Each click maps to a
 * numeric platform type, sends an analytics event and dismisses. dismiss then clears or saves the
 * stored search text according to keepKeyword.
 */
package com.jf.my.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.Module.common.Dialog.BaseDialog;
import com.jf.my.R;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.SystemConfigBean;
import com.jf.my.utils.AppConfig;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.SharedPrefsUtils;
import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.SystemConfigCache2;
import com.jf.my.utils.action.MyAction;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * 搜索栏选择平台的弹窗
 */
public class SearchGoodsDialog extends BaseDialog implements View.OnClickListener {
    private TextView titleView;
    private TextView searchInputTv;

    /**
     * 多平台搜索功能
     */
    private LinearLayout multiPlatformLay, defaultPlatformLay;
    /**
     * Serves as the main search button; its label and the type it reports change with the layout
     * mode.
     */
    private TextView searchTbTmTv, searchTextTv;
    private LinearLayout jdBtn;
    private LinearLayout pddBtn;
    private LinearLayout wphBtn;
    private LinearLayout klBtn;

    private ImageView closeImg;
    private LinearLayout mjBtn;
    private TextView toLinkTv, knowCloseTv;

    private LinearLayout allTbBtn;
    private LinearLayout allJdBtn;
    private LinearLayout allPddBtn;
    private LinearLayout allMjBtn;
    private LinearLayout allKlBtn;
    private LinearLayout allWphBtn;
    /**
     * Stays null until the first showAllPlatforms inflates the ViewStub; the btn_all_* buttons
     * exist only after that inflation.
     */
    private View allPlatformView;//全网比价

    private Context context;
    private String itemTitle;
    private String keyword;
    /**
     * Element name sent to analytics when the clicked view matches no case in onClick.
     */
    private String emptyText = "";
    /**
     * Exactly "0" selects the error layout; any other value, including null, selects the normal
     * layout.
     */
    private String superSearchStatus;
    /**
     * Zero hides the convert-link button at once; any other value shows or hides it after the
     * config lookup.
     */
    private int turnChainSwitch = 0;

    private LinearLayout btnLay, contentLay;

    private OnCloseListener closeListener;
    /**
     * Read by dismiss: true removes the stored search text, false saves the current keyword
     * instead.
     */
    private boolean keepKeyword = true;

    /**
     * initView casts context to RxAppCompatActivity unless the status is "0", and link clicks cast
     * it to Activity, so any other context type fails with ClassCastException on those paths.
     */
    public SearchGoodsDialog(Context context, int themeResId, String keyword, String itemTitle, String superSearchStatus, int turnChainSwitch, OnCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.itemTitle = itemTitle;
        this.keyword = keyword;
        this.superSearchStatus = superSearchStatus;
        this.closeListener = listener;
        this.turnChainSwitch = turnChainSwitch;
    }

    protected int getViewLayout() {
        return R.layout.dialog_searchgoods;
    }

    @Override
    protected void initData() {
    }

    protected void initView() {
        titleView = (TextView) findViewById(R.id.tv_title);
        searchInputTv = (TextView) findViewById(R.id.et_input);
        // An empty or null title leaves the layout's default text in place.
        if (!TextUtils.isEmpty(itemTitle)) searchInputTv.setText(itemTitle);
        multiPlatformLay = (LinearLayout) findViewById(R.id.ll_multi_platform);//多平台布局容器
        searchTbTmTv = (TextView) findViewById(R.id.tv_search_tb_tm);
        jdBtn = (LinearLayout) findViewById(R.id.btn_jd);
        pddBtn = (LinearLayout) findViewById(R.id.btn_pdd);
        wphBtn = (LinearLayout) findViewById(R.id.btn_wph);
        klBtn = (LinearLayout) findViewById(R.id.btn_kl);

        defaultPlatformLay = (LinearLayout) findViewById(R.id.ll_default_platform);//默认状态下 其他平台容器
        closeImg = (ImageView) findViewById(R.id.closeLay);
        mjBtn = (LinearLayout) findViewById(R.id.btn_mj);//美记
        toLinkTv = (TextView) findViewById(R.id.tv_to_link);//去转链
        searchTextTv = (TextView) findViewById(R.id.tv_search_text);
        knowCloseTv = (TextView) findViewById(R.id.btn_i_know_close);//我知道了 直接关闭弹窗

        btnLay = (LinearLayout) findViewById(R.id.ll_btn);
        contentLay = (LinearLayout) findViewById(R.id.ll_content);//弹窗内容

        LinearLayout llContentError = (LinearLayout) findViewById(R.id.ll_content_error);//错误状态布局
        RelativeLayout rlContentNormal = (RelativeLayout) findViewById(R.id.rl_content_normal);//正常状态布局
        if ("0".equals(superSearchStatus)) {//无法转链展示的内容
            rlContentNormal.setVisibility(View.GONE);
            llContentError.setVisibility(View.VISIBLE);
        } else {
            rlContentNormal.setVisibility(View.VISIBLE);
            llContentError.setVisibility(View.GONE);
            // The callback may fire later. It writes the shared static value first, so later
            // readers see it even if the view is gone. The area is visible only when the value
            // equals "1".
            SystemConfigCache2.fetchConfig((RxAppCompatActivity) context, "MULTI_ITEM_SEARCH_OPEN_KEY", new MyAction.One<SystemConfigBean>() {
                @Override
                public void onResult(SystemConfigBean configBean) {
                    if (configBean != null) {
                        AppConfig.searchConfig.multiItemSearchOpen = configBean.getSysValue();
                        if (multiPlatformLay != null) {
                            if (TextUtils.equals(AppConfig.searchConfig.multiItemSearchOpen, "1")) multiPlatformLay.setVisibility(View.VISIBLE);
                            else multiPlatformLay.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

        searchTbTmTv.setOnClickListener(this);
        jdBtn.setOnClickListener(this);
        pddBtn.setOnClickListener(this);
        klBtn.setOnClickListener(this);
        wphBtn.setOnClickListener(this);
        closeImg.setOnClickListener(this);
        knowCloseTv.setOnClickListener(this);
        mjBtn.setOnClickListener(this);
        toLinkTv.setOnClickListener(this);

        // The mode is read anew on each initView call, so bindGoodInfo can switch layouts if the
        // flag has changed.
        if (AppConfig.searchConfig.multiPlatformSearch) showAllPlatforms();
        else showOtherPlatforms();

        // Fetched once and captured by the callback; changes to it take effect only through the
        // following setLayoutParams calls.
        final LinearLayout.LayoutParams btnLayParams = ((LinearLayout.LayoutParams) btnLay.getLayoutParams());
        // With the link button hidden, the remaining buttons get wider side margins (30) than when
        // it shows (15).
        if (turnChainSwitch == 0) {
            toLinkTv.setVisibility(View.GONE);
            btnLayParams.setMargins(SizeUtils.dp2px(30), SizeUtils.dp2px(28), SizeUtils.sp2px(30), 0);
            btnLay.setLayoutParams(btnLayParams);
        } else {
            SystemConfigCache2.fetchConfig((RxAppCompatActivity) context, "NEW_TKL_ITEM_CHAIN_URL_KEY", new MyAction.One<SystemConfigBean>() {
                @Override
                public void onResult(SystemConfigBean configBean) {
                    if (configBean != null) {
                        AppConfig.searchConfig.tklItemChainUrl = configBean.getSysValue();
                        if (toLinkTv != null && btnLayParams != null) {
                            // An empty URL from config is handled like a zero switch: the button
                            // is hidden and the wide margins are restored.
                            if (//这里容错，如果链接接口返回为空
                                    TextUtils.isEmpty(AppConfig.searchConfig.tklItemChainUrl)) {
                                toLinkTv.setVisibility(View.GONE);
                                btnLayParams.setMargins(SizeUtils.dp2px(30), SizeUtils.dp2px(28), SizeUtils.sp2px(30), 0);
                            } else {
                                toLinkTv.setVisibility(View.VISIBLE);
                                btnLayParams.setMargins(SizeUtils.dp2px(15), SizeUtils.dp2px(28), SizeUtils.sp2px(15), 0);
                            }
                            btnLay.setLayoutParams(btnLayParams);
                        }
                    }
                }
            });
        }
    }

    /**
     * Widens the content to 301dp with a minimum height of 322dp and hides the default platform
     * row. The null check matters because a ViewStub can be inflated only once; a second inflate
     * attempt would find no stub.
     */
    private void showAllPlatforms() {//全网比价
        LinearLayout.LayoutParams multiPlatformLayParams = ((LinearLayout.LayoutParams) multiPlatformLay.getLayoutParams());
        multiPlatformLayParams.setMargins(SizeUtils.dp2px(12), SizeUtils.dp2px(22), SizeUtils.dp2px(12), 0);
        RelativeLayout.LayoutParams contentLayParams = ((RelativeLayout.LayoutParams) contentLay.getLayoutParams());
        contentLayParams.width = SizeUtils.dp2px(301);
        contentLay.setMinimumHeight(SizeUtils.dp2px(322));
        contentLay.setLayoutParams(contentLayParams);
        multiPlatformLay.setLayoutParams(multiPlatformLayParams);
        searchTbTmTv.setText("全网搜索");
        searchTextTv.setText("按平台搜索");
        defaultPlatformLay.setVisibility(View.GONE);
        if (allPlatformView == null) {//首次展示
            allPlatformView = ((ViewStub) findViewById(R.id.vs_all_platform)).inflate();
            allTbBtn = (LinearLayout) findViewById(R.id.btn_all_tb);
            allJdBtn = (LinearLayout) findViewById(R.id.btn_all_jd);
            allPddBtn = (LinearLayout) findViewById(R.id.btn_all_pdd);
            allMjBtn = (LinearLayout) findViewById(R.id.btn_all_mj);
            allKlBtn = (LinearLayout) findViewById(R.id.btn_all_kl);
            allWphBtn = (LinearLayout) findViewById(R.id.btn_all_wph);

            allTbBtn.setOnClickListener(this);
            allJdBtn.setOnClickListener(this);
            allPddBtn.setOnClickListener(this);
            allMjBtn.setOnClickListener(this);
            allKlBtn.setOnClickListener(this);
            allWphBtn.setOnClickListener(this);
        } else {
            allPlatformView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shrinks the content back to 285dp by 285dp and shows the default platform row. The
     * multi-platform view is hidden only if it was ever inflated.
     */
    private void showOtherPlatforms() {//其他
        searchTextTv.setText("其他搜索");
        searchTbTmTv.setText("搜淘宝/天猫");

        if (allPlatformView != null) allPlatformView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams contentLayParams = ((RelativeLayout.LayoutParams) contentLay.getLayoutParams());
        contentLayParams.width = SizeUtils.dp2px(285);
        contentLay.setMinimumHeight(SizeUtils.dp2px(285));
        contentLay.setLayoutParams(contentLayParams);
        LinearLayout.LayoutParams multiPlatformLayParams = ((LinearLayout.LayoutParams) multiPlatformLay.getLayoutParams());
        multiPlatformLay.setLayoutParams(multiPlatformLayParams);
        defaultPlatformLay.setVisibility(View.VISIBLE);
    }

    /**
     * A null item is ignored. The title is replaced only by a non-empty one, but status and switch
     * are always overwritten. initView then re-finds the views, re-registers click handlers and
     * may start new config lookups, so the layout must already be set.
     */
    public void bindGoodInfo(ShopGoodInfo item) {
        if (item == null) return;
        if (!TextUtils.isEmpty(item.getItemTitle())) itemTitle = item.getItemTitle();
        this.superSearchStatus = item.getSuperSearchStatus();
        this.turnChainSwitch = item.getTurnChainSwitch();
        initView();
    }

    /**
     * Shows the dialog before storing the keyword. It resets keepKeyword so that a false value
     * left by an earlier cancel or link action does not carry over.
     */
    public void showWithKeyword(String keyword) {
        super.show();
        this.keyword = keyword;
        keepKeyword = true;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Without a listener nothing is reported or tracked; the dialog is only dismissed.
        if (closeListener != null) {
            int type = 0;
            String position = "1";
            String elementName = emptyText;//弹窗元素点击事件
            switch (v.getId()) {
                // In multi-platform mode this button reports type 10086; otherwise it reports type
                // 1, the same as btn_all_tb.
                case R.id.tv_search_tb_tm://全网比价时，作为全网比价，普通状态时作为淘宝搜索
                    if (AppConfig.searchConfig.multiPlatformSearch) {
                        type = 10086;//全网比价
                        elementName = "全网比价";
                        position = "1";
                    } else {
                        type = 1;
                        elementName = "搜索";
                        position = "1";
                    }
                    // Every platform choice passes itemTitle as the content, not the keyword
                    // stored by showWithKeyword.
                    closeListener.onPlatformSelected(this, type, itemTitle);
                    break;
                case R.id.btn_all_tb://全网搜索时，点击 淘宝 按钮
                    type = 1;
                    elementName = "淘宝";
                    position = "1";
                    closeListener.onPlatformSelected(this, type, itemTitle);
                    break;
                // Each normal button and its all-platform twin share one branch. For example,
                // btn_pdd and btn_all_pdd both report type 5 with analytics position "4".
                case R.id.btn_all_jd://全网搜索时，点击京东 按钮
                case R.id.btn_jd://普通状态时，点击京东 按钮
                    type = 2;
                    elementName = "京东";
                    position = "2";
                    closeListener.onPlatformSelected(this, type, itemTitle);
                    break;
                case R.id.btn_all_wph://全网搜索时，点击 唯品会 按钮
                case R.id.btn_wph://普通状态时，点击 唯品会 按钮
                    type = 3;
                    elementName = "唯品会";
                    position = "3";
                    closeListener.onPlatformSelected(this, type, itemTitle);
                    break;
                case R.id.btn_all_pdd://全网搜索时，点击 拼多多 按钮
                case R.id.btn_pdd://普通状态时，点击 拼多多 按钮
                    type = 5;
                    elementName = "拼多多";
                    position = "4";
                    closeListener.onPlatformSelected(this, type, itemTitle);
                    break;
                case R.id.btn_all_kl://全网搜索时，点击 考拉 按钮
                case R.id.btn_kl://普通状态时，点击 考拉 按钮
                    type = 4;
                    elementName = "考拉";
                    position = "5";
                    closeListener.onPlatformSelected(this, type, itemTitle);
                    break;
                case R.id.btn_all_mj://全网搜索时，点击 美记 按钮
                case R.id.btn_mj://普通状态时，点击 美记 按钮
                    type = 8;
                    elementName = "美记";
                    position = "6";
                    closeListener.onPlatformSelected(this, type, itemTitle);
                    break;
                case R.id.tv_to_link://去转链
                    elementName = "去转链";
                    // When the user is not logged in, only the click is tracked; there is no
                    // analytics event and no dismiss.
                    if (!LoginUtils.checkLogin((Activity) context)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // With a cached URL, the title is URL-encoded into the link parameter and the
                    // page opens. The code then falls through to analytics and dismiss, and
                    // because keepKeyword is false, dismiss saves the keyword.
                    if (!TextUtils.isEmpty(AppConfig.searchConfig.tklItemChainUrl)) {
                        keepKeyword = false;
                        ShowWebActivity.openUrl((Activity) context, AppConfig.searchConfig.tklItemChainUrl + "?link=" + StringUtils2.encodeParam(itemTitle), false);
                    } else {
                        // Without a cached URL the dialog stays open until the lookup returns. The
                        // callback opens the page and dismisses only if a config value arrives.
                        // This path sends no analytics event.
                        SystemConfigCache2.fetchConfig((RxAppCompatActivity) context, "NEW_TKL_ITEM_CHAIN_URL_KEY", new MyAction.One<SystemConfigBean>() {
                            @Override
                            public void onResult(SystemConfigBean configBean) {
                                if (configBean != null) {
                                    keepKeyword = false;
                                    AppConfig.searchConfig.tklItemChainUrl = configBean.getSysValue();
                                    ShowWebActivity.openUrl((Activity) context, AppConfig.searchConfig.tklItemChainUrl + "?link=" + StringUtils2.encodeParam(itemTitle), false);
                                    dismiss();
                                }
                            }
                        });
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    break;
                // Cancel calls onCancel instead of onPlatformSelected and sets keepKeyword to
                // false, so dismiss saves the keyword for later.
                case R.id.btn_i_know_close://我知道了，直接关闭
                case R.id.closeLay:
                    elementName = "取消";
                    type = 0;
                    keepKeyword = false;
                    closeListener.onCancel(this);
                    break;
            }
            // An analytics failure is caught here so the dismiss below still runs.
            try {
                SensorsDataUtil.getInstance().track(new SensorsDataUtil.BigData().setModel("114_2").setProducttitle(itemTitle).setPosition(position).setElement_name(elementName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached on every path except the two early returns in the convert-link case.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void dismiss() {
        // After a platform choice keepKeyword stays true, so ClickUtils is reset and the stored
        // text removed. After cancel or a link action it is false, so the keyword is stored as
        // converted by ClickUtils.toStoredText.
        if (keepKeyword) {//保持关键词不变
            ClickUtils.reset();
            SharedPrefsUtils.removeValue(context, "miyuan_Search_Text");
        } else {//更换关键词
            SharedPrefsUtils.saveValue(context, "miyuan_Search_Text", ClickUtils.toStoredText(keyword));
        }
        super.dismiss();
    }

    /**
     * onPlatformSelected receives the numeric platform type and the title; onCancel is called only
     * for the two close buttons.
     */
    public interface OnCloseListener {
        void onPlatformSelected(Dialog dialog, int type, String content);

        void onCancel(Dialog dialog);
    }
}
