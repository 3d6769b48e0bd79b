/*
 * Shows a subsidized-goods dialog for one ShopGoodInfo and acts on taps. initView fills the
 * picture, title, mall tag, coupon, subsidy and post-subsidy price. It shows the commission and
 * earnings rows only when the stored user's partner value is neither empty nor "0". onClick routes
 * taps: close dismisses; buy checks login and Taobao auth, then opens a web page; item opens the
 * detail screen; share checks login (and auth for Taobao goods), then shares and notifies the
 * listener. loadBanners fills adImages, which submitGood attaches to goodInfo before sharing. Tap
 * paths cast context to Activity, BaseActivity or RxAppCompatActivity, so those paths need a
 * context of that type.
 */
package com.jf.my.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jf.my.Activity.GoodsDetailNewActivity;
import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.App;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.Module.common.Dialog.BaseDialog;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.R;
import com.jf.my.network.RetrofitManager;
import com.jf.my.user.UserSession;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.SystemConfigBean;
import com.jf.my.pojo.UserInfo;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.PriceUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.SystemConfigCache2;
import com.jf.my.utils.TaobaoUtil;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.action.MyAction;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class SuperGoodDialog extends BaseDialog implements View.OnClickListener {
    private String logTag = SuperGoodDialog.class.getSimpleName();
    private Context context;
    /**
     * Rebuilt by each loadBanners call and read by submitGood, so the images shared are those of
     * the item that initView last loaded.
     */
    private List<ImageInfo> adImages = new ArrayList<>();
    private ImageView imageView;
    private TextView titleView;
    private TextView couponView;
    private TextView commissionView;
    private TextView discountPriceView;
    private ImageView closeView;
    private ImageView shareLineView;
    private ImageView buyLineView;
    private ShopGoodInfo goodInfo;
    private TextView commissionTextView;
    private ImageView mallTagView;
    private TextView buyTextView;

    private LinearLayout shareLayout;
    private LinearLayout buyLayout;
    private LinearLayout itemLayout;

    /**
     * Set only by the four-argument constructor; called with this dialog and an empty string after
     * a share tap goes through.
     */
    private OnComissionListener listener;

    /**
     * Constructors without a goodInfo leave it null, so initView only binds views and click
     * listeners until updateGoodInfo supplies an item.
     */
    public SuperGoodDialog(Context context) {
        super(context);
        this.context = context;
    }

    public SuperGoodDialog(Context context, int themeResId, ShopGoodInfo goodInfo) {
        super(context, themeResId);
        this.context = context;
        this.goodInfo = goodInfo;
    }

    public SuperGoodDialog(Context context, int themeResId, ShopGoodInfo goodInfo, OnComissionListener listener) {
        super(context, themeResId);
        this.context = context;
        this.goodInfo = goodInfo;
        this.listener = listener;
    }

    protected SuperGoodDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }
    /**
     * A null argument is ignored and the old item stays. Otherwise initView runs again, rebinding
     * every view, reloading banners and re-registering listeners for the new item.
     */
    public void updateGoodInfo(ShopGoodInfo goodInfo) {
        if (goodInfo != null) {
            this.goodInfo = goodInfo;
            initView();
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.dialog_super;
    }

    @Override
    protected void initView() {
        closeView = findViewById(R.id.closeLay);
        closeView.setOnClickListener(this);
        imageView = findViewById(R.id.imageView);
        titleView = findViewById(R.id.title);
        couponView = findViewById(R.id.coupon);
        commissionView = findViewById(R.id.commission);
        discountPriceView = findViewById(R.id.discount_price);
        itemLayout = findViewById(R.id.ll_item);
        shareLayout = findViewById(R.id.ll_share);
        buyLayout = findViewById(R.id.ll_buy);
        shareLineView = findViewById(R.id.line_share);
        buyLineView = findViewById(R.id.line_buy);
        commissionTextView = findViewById(R.id.commissionTv);
        mallTagView = findViewById(R.id.good_mall_tag);
        buyTextView = findViewById(R.id.buyTv);
        // With no item, none of the views below are filled, but the click listeners after this
        // block are still attached.
        if (goodInfo != null) {
            // Runs first because it may rewrite the item's banner lists and fills adImages for a
            // later share.
            loadBanners(goodInfo);
            if (!TextUtils.isEmpty(goodInfo.getItemPicture())) {
                LoadImgUtils.displayImage(context, imageView, goodInfo.getItemPicture());
            }
            StringUtils2.showTitleWithTag(mallTagView, titleView, PriceUtils.buildTitle(goodInfo));
            mallTagView.setImageResource(GoodsUtil.getMallTagIcon(goodInfo));
            if (!StringUtils2.isEmptyPrice(goodInfo.getCouponPrice())) {
                couponView.setVisibility(View.VISIBLE);
                couponView.setText("券" + goodInfo.getCouponPrice() + "元");
            } else {
                couponView.setVisibility(View.GONE);
            }
            discountPriceView.setText("补后价 ¥" + goodInfo.getSuperFinalPrice());

            if (!TextUtils.isEmpty(goodInfo.getSuperTicketPrice())) {
                commissionView.setVisibility(View.VISIBLE);
                commissionView.setText("百亿补贴" + goodInfo.getSuperTicketPrice() + "元");
            } else {
                commissionView.setVisibility(View.GONE);
            }

            // An empty or "0" partner hides the commission text, both divider lines and the buy
            // earnings text. Any other value shows them and computes amounts.
            if (TextUtils.isEmpty(UserSession.loadUserInfo(context).getPartner())
                    || "0".equals(UserSession.loadUserInfo(context).getPartner())) {
                commissionTextView.setVisibility(View.GONE);
                buyLineView.setVisibility(View.GONE);
                shareLineView.setVisibility(View.GONE);
                buyTextView.setVisibility(View.GONE);
            } else {
                commissionTextView.setVisibility(View.VISIBLE);
                buyLineView.setVisibility(View.VISIBLE);
                shareLineView.setVisibility(View.VISIBLE);
                buyTextView.setVisibility(View.VISIBLE);
                // The commission text is only set when the commission is not an empty price;
                // otherwise it keeps whatever text the layout or an earlier initView left.
                String money = PriceUtils.calculateCommission(UserSession.loadUserInfo(context).getCalculationRate(), goodInfo.getCommission());
                if (!StringUtils2.isEmptyPrice(goodInfo.getCommission())) {
                    commissionTextView.setText(context.getResources().getString(R.string.money_rnb_rex, money));
                }
                // Can hide the buy earnings text again that was just made visible, depending on
                // login and coupon state.
                updateEarnings(this.goodInfo.getCommission(), this.goodInfo.getCouponPrice());
            }
        }
        buyLayout.setOnClickListener(this);
        itemLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each branch that reaches the end of the switch is tracked once at the bottom. Early
        // returns call the tracker themselves, so each tap is tracked once.
        switch (v.getId()) {
            case R.id.closeLay:
                dismiss();
                break;
            case R.id.ll_buy:
                // When checkLogin returns false, the tap is tracked and the dialog stays open.
                if (!LoginUtils.checkLogin((Activity) context)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // If authorization is needed, the auth dialog is shown and this dialog stays open.
                // Otherwise the web page is opened and the dialog dismissed.
                TaobaoUtil.checkAuthThen((Activity) context, new MyAction.One<Boolean>() {
                    @Override
                    public void onResult(Boolean needAuth) {
                        if (needAuth) {
                            TaobaoUtil.showAuthorDialog((BaseActivity) context);
                        } else {
                            SystemConfigCache2.getConfig((RxAppCompatActivity) context, "SUPER_GOODS_DETAIL", new MyAction.One<SystemConfigBean>() {
                                @Override
                                public void onResult(SystemConfigBean systemConfigBean) {
                                    // Fallback URL. For itemSourceId 123 and superTicketId 9 it is
                                    // base +
                                    // "/api/h5/helper/superBack/#/detail?itemSourceId=123&&superTicketId=9".
                                    String url = RetrofitManager.getInstance().getBaseUrl() + "/api/h5/helper/superBack/#/detail?itemSourceId=" + goodInfo.getItemSourceId() + "&&superTicketId=" + goodInfo.getSuperTicketId();
                                    if (systemConfigBean != null) {
                                        // Nothing is inserted between sysValue and
                                        // "itemSourceId=", so any separator has to be part of the
                                        // configured value.
                                        url = systemConfigBean.getSysValue() + "itemSourceId=" + goodInfo.getItemSourceId() + "&&superTicketId=" + goodInfo.getSuperTicketId();
                                    }
                                    ShowWebActivity.openUrl((Activity) context, url, false);
                                }
                            });
                            // Runs right after getConfig is called, not inside its callback. The
                            // callback only uses context and goodInfo, not this dialog's views.
                            dismiss();
                        }
                    }
                });
                break;
            case R.id.ll_item:
                if (goodInfo != null) {
                    GoodsDetailNewActivity.openDetail(context, goodInfo);
                    // The detail screen is opened first, and the dialog is dismissed 200 ms later
                    // on the app handler.
                    App.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    }, 200);
                }
                break;
            case R.id.ll_share:
                if (goodInfo != null) {
                    // The analytics event is sent before the login check, so it is recorded even
                    // when the user is not logged in.
                    SensorsDataUtil.getInstance().trackEvent("猜你想买弹窗", "收益", "",
                            goodInfo.getItemSourceId(),
                            goodInfo.getItemTitle(),
                            goodInfo.getItemVoucherPrice(), "");
                }
                if (!LoginUtils.checkLogin((Activity) context)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Taobao goods must pass the auth check before sharing. Other goods share only
                // when itemSource is "2"; any other source does nothing beyond tracking.
                if (StringUtils2.isTaobaoGoods(goodInfo)) {
                    TaobaoUtil.checkAuthThen((Activity) context, new MyAction.One<Boolean>() {
                        @Override
                        public void onResult(Boolean needAuth) {
                            if (needAuth) {
                                TaobaoUtil.showAuthorDialog((BaseActivity) context);
                            } else {
                                // submitGood may stop early via checkGoodValid, yet the listener
                                // is still called and the dialog still dismissed.
                                submitGood();
                                if (listener != null) {
                                    listener.onComplete(SuperGoodDialog.this, "");
                                }
                                dismiss();
                            }
                        }
                    });
                } else {
                    if (goodInfo != null && TextUtils.equals(goodInfo.getItemSource(), "2")) {
                        submitGood();
                        if (listener != null) {
                            listener.onComplete(SuperGoodDialog.this, "");
                        }
                        dismiss();
                    }
                }

                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Stops when checkGoodValid reports a problem. Otherwise it attaches the collected banner
     * images to the item, shows a loading indicator and hands the item to GoodsUtil.shareTkl.
     */
    private void submitGood() {
        if (checkGoodValid()) {
            return;
        }
        if (goodInfo != null) {
            Log.e("解析", adImages.size() + "");
            goodInfo.setAdImgUrl(adImages);
        }
        LoadingHelper.showLoading(context, "");
        GoodsUtil.shareTkl((RxAppCompatActivity) context, goodInfo, null);
    }


    // Returns true when the goods cannot be submitted
    private boolean checkGoodValid() {
        if (!LoginUtils.checkLogin((Activity) context)) {
            return true;
        }
        // A second tap within the 200 ms window that ClickUtils tracks is rejected, so a double
        // tap does not share twice.
        if (ClickUtils.isFastClick(200)) {
            return true;
        }
        if (goodInfo == null) {
            return true;
        }
        // An empty voucher price marks the item as expired: a toast is shown and the share is
        // refused.
        if (TextUtils.isEmpty(goodInfo.getItemVoucherPrice())) {
            ToastUtils.showToast(context, "商品已经过期，请联系管理员哦");
            return true;
        }

        return false;
    }


    /**
     * When the item has at most one banner, the formatted main picture is inserted at index 0. For
     * example, banner ["a"] with picture "p" becomes [format("p"), "a"], and both setBanner and
     * setItemBanner receive that same list. Two or more banners are left as they are.
     */
    private void loadBanners(ShopGoodInfo goodInfo) {
        if (goodInfo == null) {
            return;
        }
        adImages.clear();
        if (goodInfo.getItemBanner() == null || goodInfo.getItemBanner().size() <= 1) {
            List<String> banner = goodInfo.getItemBanner();
            // No banner and no main picture leaves adImages empty.
            if (banner == null || banner.size() == 0) {
                if (TextUtils.isEmpty(goodInfo.getPicture())) {
                    return;
                }
                // With no banner, the main picture added below becomes the only banner entry.
                banner = new ArrayList<>();
            }
            if (!TextUtils.isEmpty(goodInfo.getPicture())) {
                banner.add(0, StringUtils2.formatImageUrl(goodInfo.getPicture()));
            }
            goodInfo.setBanner(banner);
            goodInfo.setItemBanner(banner);
        }
        if (goodInfo.getItemBanner() != null) {
            // Each banner URL is formatted for checking, and only URLs that LoadImgUtils accepts
            // as images become ImageInfo entries.
            for (int i = 0; i < goodInfo.getItemBanner().size(); i++) {
                String url = StringUtils2.formatImageUrl(goodInfo.getItemBanner().get(i));
                if (TextUtils.isEmpty(url)) {
                    // Returns from the whole method, so later banners are dropped and only the
                    // images collected so far remain.
                    return;
                }
                if (LoadImgUtils.isImageUrl(url)) {
                    ImageInfo image = new ImageInfo();
                    // The thumb stores the raw banner string, not the formatted url used for the
                    // checks.
                    image.setThumb(goodInfo.getItemBanner().get(i));
                    adImages.add(image);
                }
            }
        }
    }


    public void onPriceChanged(String price) {
    }

    public void onCommissionChanged(String commission) {
    }

    /**
     * Reads the user from getCurrentUser, while initView decided visibility from loadUserInfo. The
     * partner "0" branch here depends on the user that getCurrentUser returns.
     */
    private void updateEarnings(String commission, String couponPrice) {
        UserInfo userInfo = UserSession.getCurrentUser();
        boolean isAuth = LoginUtils.isLoggedIn((Activity) context, false);
        boolean hasCoupon = PriceUtils.isValidPrice(couponPrice);
        // Earnings are hidden when the user is logged out with no valid coupon, or logged in with
        // no coupon and partner "0"; every other case shows them.
        if (!isAuth && !hasCoupon) {
            buyLineView.setVisibility(View.GONE);
            buyTextView.setVisibility(View.GONE);
        } else if (isAuth && !hasCoupon && "0".equals(userInfo.getPartner())) {
            buyTextView.setVisibility(View.GONE);
            buyLineView.setVisibility(View.GONE);
        } else {
            buyLineView.setVisibility(View.VISIBLE);
            buyTextView.setVisibility(View.VISIBLE);
            try {
                double superFee = Double.parseDouble(PriceUtils.normalizeNumber(goodInfo.getSuperTicketPrice()));

                double couponMoney = PriceUtils.calculateEarnings(userInfo.getCalculationRate(),
                        PriceUtils.normalizeNumber(commission),
                        PriceUtils.normalizeNumber(couponPrice));
                // The shown total is the subsidy plus the computed earnings. For a subsidy "10"
                // and computed earnings 2.5, totalMoney is 12.5 and formatMoney receives "12.5".
                double totalMoney = superFee + couponMoney;
                String earnings = PriceUtils.formatMoney(totalMoney+"");
                buyTextView.setText(context.getResources().getString(R.string.money_rnb_rex, earnings));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public interface OnComissionListener {
        void onComplete(Dialog dialog, String content);
    }
}
