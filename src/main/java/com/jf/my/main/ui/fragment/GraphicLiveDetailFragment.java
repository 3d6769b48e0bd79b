/*
 * Shows the detail screen for one picture-and-text live item: a product card at the bottom, a
 * content list, a notice marquee, viewer avatars, and like, share, buy, download and close
 * actions. start() packs a product and a category id into the fragment arguments. initData() draws
 * the card from that product and asks the presenter for the detail and, unless the category is 3,
 * for the bullet-screen list. The presenter's success callbacks then replace the product with the
 * fetched one, redraw the title and card, and feed content items into the adapter. Items go in
 * either all at once or one every two seconds through the shared Timer and Handler. With category
 * 3, the buy button toggles a calendar reminder stored in shared preferences under the product id,
 * and share does nothing.
 */
package com.jf.my.main.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.taobao.windvane.util.DPUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.my.Activity.GoodsDetailNewActivity;
import com.jf.my.Activity.ShareMoneyActivity;
import com.jf.my.App;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.Module.common.Dialog.DownloadDialog;
import com.jf.my.Module.common.Dialog.PddAuthDialog;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.R;
import com.jf.my.adapter.GraphicLiveDetailAdapter;
import com.jf.my.user.UserSession;
import com.jf.my.main.presenter.PictureTextLivePresenter;
import com.jf.my.main.contract.PictureTextLiveContract;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.mvp.base.frame.MvpFragment;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.GraphicLiveBulletScreenBean;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.UserInfo;
import com.jf.my.pojo.goods.TKLBean;
import com.jf.my.pojo.live.GraphicLiveContentsBean;
import com.jf.my.pojo.live.GraphicLiveDetailBean;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.GoodsTextBinder;
import com.jf.my.utils.AppLog;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.PriceUtils;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.FragmentLauncher;
import com.jf.my.utils.SharedPrefsUtils;
import com.jf.my.utils.AppJumpUtil;
import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.TaobaoUtil;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.DateUtils;
import com.jf.my.utils.fire.CalendarUtils;
import com.jf.my.utils.navigation.TextSpanUtils;
import com.jf.my.utils.permission.PermissionRequester;
import com.jf.my.view.AutoScrollRecyclerView;
import com.jf.my.view.BottomArrowTextView;
import com.jf.my.view.MarqueeView;
import com.jf.my.view.OverLapAvatarView;
import com.jf.my.view.give.PeriscopeLayout;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * MVP view for PictureTextLivePresenter. Requests go out through mPresenter, and results come back
 * through the PictureTextLiveContract.View callbacks below, which always run after initView has
 * built the adapter and Handler.
 */
public class GraphicLiveDetailFragment extends MvpFragment<PictureTextLivePresenter>
        implements PictureTextLiveContract.View {

    /**
     * Shows "¥" plus the item voucher price. layoutBottomCenterView switches its top margin
     * between 0 and 6dp depending on which coupon and subsidy rows are visible.
     */
    @BindView(R.id.tv_voucher_price)
    TextView mTvVoucherPrice;
    /**
     * Holds the bonus label only for item source "3". For every other source it is hidden and
     * mTvCoupon carries the bonus label instead.
     */
    @BindView(R.id.tv_vip_shop_coupon)
    TextView tv_vip_shop_coupon;
    /**
     * Visible only for item source "2" with a non-empty discount, shown as "<discount>元".
     */
    @BindView(R.id.ll_bonus_jd)
    LinearLayout llBonusJd;
    @BindView(R.id.tv_bonus_jd)
    TextView tvBonusJd;
    /**
     * Made visible only for item source "5" when the extra subsidy is non-empty. No code here
     * hides it again.
     */
    @BindView(R.id.batv_pdd_bonus)
    BottomArrowTextView batvPddBonus;

    /**
     * Receives the type-randomised bullet list once more than 9 entries arrive and is then set to
     * GONE. onDestroy stops its scrolling.
     */
    @BindView(R.id.autoScrollRecyclerView)
    AutoScrollRecyclerView mMessageRecyclerView;


    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;

    @BindView(R.id.liveTitleTv)
    TextView liveTitleTv;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.claseIv)
    ImageView claseIv;

    /**
     * Built in initView over the initial empty data list. addLiveData later either replaces its
     * data wholesale or adds fetched items one at a time.
     */
    GraphicLiveDetailAdapter graphicLiveDetailAdapter;

    @BindView(R.id.watchTV)
    TextView watchTV;
    @BindView(R.id.avatarLay)
    OverLapAvatarView avatarLay;
    @BindView(R.id.iv_item_source_icon)
    ImageView ivItemSourceIcon;
    //item商品小图标
    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    //原价
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    //分享赚
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.tv_subsidies_price)
    TextView tvSubsidiesPrice;
    @BindView(R.id.noticeLayout)
    LinearLayout noticeLayout;
    /**
     * Gets a heart added when the like button is tapped while the item is already liked or the
     * detail has not loaded yet.
     */
    @BindView(R.id.pl_view)
    PeriscopeLayout plView;

    LinearLayoutManager layoutManager;
    /**
     * Starts empty. addLiveData repoints it at the fetched contents list, from which the timer
     * reveals items by index.
     */
    List<GraphicLiveContentsBean> data = new ArrayList<>();
    /**
     * One Timer per fragment. addLiveData schedules the reveal task on it, and it is cancelled
     * once every item is shown or when the fragment is destroyed.
     */
    Timer timer = new Timer();
    /**
     * Starts as the product passed to start(). It is replaced by the fetched product on detail
     * success, and every price, share and buy path reads it.
     */
    private ShopGoodInfo mShopGoodInfo;
    /**
     * Null until getGraphicLiveDetailSuccess runs. The like click and initTitleView check for null
     * before using it.
     */
    private GraphicLiveDetailBean mGraphicLiveDetail;
    /**
     * URLs offered by the download dialog. They are appended on each detail success and must be
     * non-empty for the download click to do anything.
     */
    private List<String> mDownList = new ArrayList<>();
    private List<String> mDownImageList = new ArrayList<>();
    /**
     * Latest bullet-screen list. Its size is compared against 9 to decide the auto-scroll and the
     * delayed buy open.
     */
    List<GraphicLiveBulletScreenBean> mBulletScreenBeans = new ArrayList<>();
    /**
     * Created on the main thread in initView, so runnables posted from the Timer thread still run
     * on the UI thread.
     */
    private Handler mHandler;
    /**
     * Share token, fetched at most once. shareGoods reuses it for every later share.
     */
    private TKLBean mTklBean;
    private int mCategoryId;
    /**
     * Created lazily on first need and reused. Its click listener is replaced on every show.
     */
    private PddAuthDialog mPddAuthDialog;

    /**
     * The Bundle keys written here must match the ones initData reads. ShopGoodInfo travels as a
     * Serializable extra.
     */
    public static void start(Activity activity, ShopGoodInfo shopGoodInfo, int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopGoodInfo", shopGoodInfo);
        bundle.putInt("categoryId", categoryId);
        FragmentLauncher.launch(activity, GraphicLiveDetailFragment.class.getName(), bundle);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_graphic_detail;
    }

    @Override
    public BaseView getBaseView() {
        return this;
    }

    @Override
    protected void initData() {
        // Assumes the arguments were set by start(). The product id is needed right away for both
        // presenter requests.
        mShopGoodInfo = (ShopGoodInfo) getArguments().getSerializable("shopGoodInfo");
        mCategoryId = getArguments().getInt("categoryId");
        initGoodsView();
        // The result arrives in getGraphicLiveDetailSuccess, which redraws the whole screen from
        // the fetched data.
        mPresenter.getGraphicLiveDetail(this, mShopGoodInfo.getId());
        if (mCategoryId != 3) {
            // 图文预告不需要去拉观看人数跟明细消息
            mPresenter.getGraphicLiveBulletScreen(this, mShopGoodInfo.getId());
            // A one-element list of an empty bean lets setLookHeads pad it to five entries, so the
            // avatar row shows placeholders before the server answers.
            List<GraphicLiveBulletScreenBean> local = new ArrayList<>();
            local.add(new GraphicLiveBulletScreenBean());

            setLookHeads(local);
        }

    }

    @Override
    protected void initView(View view) {
        // Must exist before any detail callback, since addLiveData and buyGoods post to it.
        mHandler = new Handler();
        // The adapter holds the current data list. addLiveData reassigns the field later, so the
        // adapter only sees the fetched items through setNewData or addItem.
        graphicLiveDetailAdapter = new GraphicLiveDetailAdapter(getActivity(), data);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(graphicLiveDetailAdapter);

        // 修改动画持续时间
        recyclerView.getItemAnimator().setChangeDuration(0L);
        // On first creation the detail is still null and this returns at once. It only fills the
        // title when the view is rebuilt after the detail has already loaded.
        initTitleView(mGraphicLiveDetail);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page show here pairs with the page hide in onPause, both tagged with the same product
        // and page id.
        SensorsDataUtil.getInstance().trackPageShow(new SensorsDataUtil.BigData()
                .setShopGoodInfo(mShopGoodInfo)
                .setPageId("1200")
        );
    }

    @Override
    public void onPause() {
        super.onPause();
        SensorsDataUtil.getInstance().trackPageHide(new SensorsDataUtil.BigData()
                .setShopGoodInfo(mShopGoodInfo)
                .setPageId("1200")
        );
    }

    /**
     * 初始化商品相关View
     */
    private void initGoodsView() {
        // Everything below is skipped while the product is null, for example when the fetched
        // detail has no product.
        if (mShopGoodInfo != null) {
            ivItemSourceIcon.setImageResource(GoodsUtil.getItemSourceIcon(mShopGoodInfo));
            LoadImgUtils.load(getActivity(), mIvGoods, mShopGoodInfo.getItemPicture());
            mTvVoucherPrice.setText(String.format("¥%s", mShopGoodInfo.getItemVoucherPrice()));
            mTvPrice.setText(String.format("¥%s", mShopGoodInfo.getItemPrice()));
            mTvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

            // Source "3" puts the bonus label in tv_vip_shop_coupon and uses mTvCoupon for the
            // coupon derived from ext, hiding it when ext is empty. Other sources put the bonus
            // label in mTvCoupon.
            if ("3".equals(mShopGoodInfo.getItemSource())) {
                GoodsTextBinder.bindBonusLabel(getActivity(), tv_vip_shop_coupon, GoodsUtil.isPddLiJinGoods(mShopGoodInfo), mShopGoodInfo.getCouponPrice());
                if (StringUtils2.isEmpty(mShopGoodInfo.getExt())) {
                    mTvCoupon.setVisibility(View.GONE);

                } else {
                    mTvCoupon.setVisibility(View.VISIBLE);
                    mTvCoupon.setBackgroundResource(R.drawable.goode_itme_coupon_vip_shop_bg);
                    mTvCoupon.setText(getContext().getString(R.string.vipshop_coupon_price, PriceUtils.getVipShopCouponPrice(mShopGoodInfo.getExt())));

                }
            } else {
                tv_vip_shop_coupon.setVisibility(View.GONE);
                GoodsTextBinder.bindBonusLabel(requireContext(), mTvCoupon, GoodsUtil.isPddLiJinGoods(mShopGoodInfo), mShopGoodInfo.getCouponPrice());
            }

            // Cleared to null unless the source is "5" and the value is non-empty. As a result,
            // every later addition of this extra subsidy applies only to source "5".
            String pddAddSubsidiesPrice = StringUtils2.getPddAddSubsidiesPrice(mShopGoodInfo);
            if ("5".equals(mShopGoodInfo.getItemSource()) && !StringUtils2.isEmpty(pddAddSubsidiesPrice)) {
                // The bonus line adds the rate-adjusted commission to the rate-adjusted subsidy
                // and shows the extra subsidy separately after "+".
                String pddSubsidiesPrice = PriceUtils.getSubsidiesPrice(UserSession.getCurrentUser().getCalculationRate(), mShopGoodInfo.getSubsidiesPrice());
                String commisions = PriceUtils.getCommissionByRate(UserSession.getCurrentUser().getCalculationRate(), mShopGoodInfo.getCommission());
                String result = PriceUtils.add(commisions, pddSubsidiesPrice);
                batvPddBonus.setVisibility(View.VISIBLE);
                batvPddBonus.setText(String.format("返%s元 + 额外补贴%s元", result, pddAddSubsidiesPrice));
            } else {
                pddAddSubsidiesPrice = null;
            }

            // The subsidy row hides only when both parts are empty. With both present the text is
            // "<subsidy text> + <extra text>". With only the extra subsidy, its text stands alone.
            if (StringUtils2.isEmpty(mShopGoodInfo.getSubsidiesPrice()) && StringUtils2.isEmpty(pddAddSubsidiesPrice)) {
                tvSubsidiesPrice.setVisibility(View.GONE);
            } else {
                tvSubsidiesPrice.setVisibility(View.VISIBLE);
                String subsidiesText = null;
                String subsidiesPriceLabel = PriceUtils.getSubsidiesPrice(UserSession.loadUserInfo(getContext()).getCalculationRate(), mShopGoodInfo.getSubsidiesPrice());
                if (!StringUtils2.isEmpty(mShopGoodInfo.getSubsidiesPrice())) {
                    subsidiesText = getContext().getString(R.string.subsidiesPrice, subsidiesPriceLabel);
                }
                if (!StringUtils2.isEmpty(pddAddSubsidiesPrice)) {
                    if (subsidiesText == null) {
                        subsidiesText = getContext().getString(R.string.pdd_subsidies_price, pddAddSubsidiesPrice);
                    } else {
                        subsidiesText = subsidiesText + " + " + getContext().getString(R.string.pdd_subsidies_price, pddAddSubsidiesPrice);
                    }
                }
                tvSubsidiesPrice.setText(subsidiesText);
            }

            if ("2".equals(mShopGoodInfo.getItemSource()) && !StringUtils2.isEmpty(mShopGoodInfo.getDiscount())) {
                llBonusJd.setVisibility(View.VISIBLE);
                tvBonusJd.setText(mShopGoodInfo.getDiscount() + "元");
            } else {
                llBonusJd.setVisibility(View.GONE);
            }

            // isLinan is true only when the coupon price is a positive amount. Together with the
            // login state, it decides whether the buy button is shown.
            boolean isLogin = LoginUtils.checkLogin(getActivity(), false);
            boolean isLinan = PriceUtils.isPositiveAmount(mShopGoodInfo.getCouponPrice());
            /*
             *图文预告 直播预告
             */
            if (mCategoryId == 3) {
                if (!TextUtils.isEmpty(mShopGoodInfo.getValidStartTime())) {
                    setCalendarStde();
                    String ValidStartTime = DateUtils.formatStringWithPattern(mShopGoodInfo.getValidStartTime(), "MM月dd日");
                    mTvShare.setText(ValidStartTime + "\n开始");
                }
            } else {
                //图文播放
                if (TextUtils.isEmpty(UserSession.loadUserInfo(getActivity()).getPartner())
                        || "0".equals(UserSession.loadUserInfo(getActivity()).getPartner())) {
                    mTvShare.setVisibility(View.GONE);
                } else {
                    mTvShare.setVisibility(View.VISIBLE);
                    String yongjin = PriceUtils.getCommissionByRate(UserSession.loadUserInfo(getActivity()).getCalculationRate(), mShopGoodInfo.getCommission());
                    String buttu = PriceUtils.getSubsidiesPrice(UserSession.loadUserInfo(getActivity()).getCalculationRate(), mShopGoodInfo.getSubsidiesPrice());
                    String resltu = PriceUtils.add(yongjin, buttu);

                    if (!StringUtils2.isEmpty(pddAddSubsidiesPrice)) {
                        resltu = PriceUtils.add(resltu, pddAddSubsidiesPrice);
                    }
                    mTvShare.setText(getResources().getString(R.string.home_graphiclive_share, resltu));
                }

                // The buy button hides when the user is logged out with no positive coupon, or
                // logged in with no coupon and partner "0". Any positive coupon price therefore
                // always shows it.
                if (!isLogin && !isLinan) {
                    mTvBuy.setVisibility(View.GONE);
                } else if (isLogin && !isLinan && "0".equals(UserSession.getCurrentUser().getPartner())) {
                    mTvBuy.setVisibility(View.GONE);
                } else {
                    mTvBuy.setVisibility(View.VISIBLE);
                    UserInfo userInfo = UserSession.getCurrentUser();
                    String commission = mShopGoodInfo.getCommission();
                    String couponPrice = mShopGoodInfo.getCouponPrice();
                    String subsidiesPrice = mShopGoodInfo.getSubsidiesPrice();
                    String res;
                    // The saving shown on the buy button depends on the source. "3" uses
                    // getVipShopSaving, with blank inputs replaced by "0". "4" adds commission,
                    // computed with an empty coupon, to the subsidy. "2" and "5" sum commission,
                    // computed with the coupon, plus subsidy plus discount, and "5" also adds the
                    // extra subsidy. Any other source adds commission and subsidy.
                    if ("3".equals(mShopGoodInfo.getItemSource())) {
                        String subsidies = PriceUtils.getSubsidiesPrice(userInfo.getCalculationRate(), subsidiesPrice);
                        String yong = PriceUtils.formatAmount("" + PriceUtils.getRebateAmount(userInfo.getCalculationRate(), commission, ""));
                        //原价
                        String originPrice = TextUtils.isEmpty(mShopGoodInfo.getItemPrice())
                                ? "0" : mShopGoodInfo.getItemPrice();
                        //唯品会 券
                        String itemVoucherPrice = TextUtils.isEmpty(mShopGoodInfo.getItemVoucherPrice())
                                ? "0" : mShopGoodInfo.getItemVoucherPrice();

                        res = PriceUtils.getVipShopSaving(
                                originPrice + "",
                                itemVoucherPrice + "",
                                TextUtils.isEmpty(yong) ? "0" : yong,
                                TextUtils.isEmpty(subsidies) ? "0" : subsidies);
                    } else if ("4".equals(mShopGoodInfo.getItemSource())) {
                        String yongjin = PriceUtils.formatAmount("" + PriceUtils.getRebateAmount(userInfo.getCalculationRate(), commission, ""));
                        String buttu = PriceUtils.getSubsidiesPrice(userInfo.getCalculationRate(), subsidiesPrice);

                        res = PriceUtils.add(yongjin , buttu);
                    } else if ("2".equals(mShopGoodInfo.getItemSource()) || "5".equals(mShopGoodInfo.getItemSource())) {
                        String commissions = PriceUtils.formatAmount("" + PriceUtils.getRebateAmount(userInfo.getCalculationRate(), commission, couponPrice));
                        String subsidies = PriceUtils.getSubsidiesPrice(userInfo.getCalculationRate(), subsidiesPrice);
                        String discount = mShopGoodInfo.getDiscount();
                        res = PriceUtils.sum(commissions, subsidies, discount);
                        if ("5".equals(mShopGoodInfo.getItemSource()) && !StringUtils2.isEmpty(pddAddSubsidiesPrice)) {
                            res = PriceUtils.add(res, pddAddSubsidiesPrice);
                        }

                    } else {
                        String commissions = PriceUtils.formatAmount("" + PriceUtils.getRebateAmount(UserSession.getCurrentUser().getCalculationRate(), mShopGoodInfo.getCommission(), mShopGoodInfo.getCouponPrice()));
                        String subsidies = PriceUtils.getSubsidiesPrice(UserSession.getCurrentUser().getCalculationRate(), mShopGoodInfo.getSubsidiesPrice());

                        res = PriceUtils.add(commissions, subsidies);
                    }

                    // The measured width is 0 before the first layout, so the default "购买" then a
                    // new line then "省X元" is used. Once measured, if "省12.34元" is wider than the
                    // button, the break moves after "省" so the amount sits alone on the second
                    // line.
                    int mTvBuyWidth = mTvBuy.getMeasuredWidth();
                    if (mTvBuyWidth != 0) {
                        if (mTvBuyWidth < TextSpanUtils.measureTextWidth(mTvBuy.getPaint(), String.format("省%s元", res))
                        ) {
                            mTvBuy.setText(String.format("购买省\n%s元", res));
                        } else {
                            mTvBuy.setText(String.format("购买\n省%s元", res));
                        }
                    } else {
                        mTvBuy.setText(String.format("购买\n省%s元", res));
                    }
                }
            }

            // Must run last, because it reads the visibility decisions made above.
            layoutBottomCenterView();
        }
    }

    /**
     * Sets margins from which rows are visible. With both the top coupon row and the bottom
     * subsidy row, the voucher top margin is 0 and the top-row bottom margins are 21dp. With only
     * the top row, they are 6dp. Otherwise, covering the subsidy-only and neither cases, the
     * voucher top margin and the subsidy bottom margin are 6dp.
     */
    private void layoutBottomCenterView() {
        // 根据上下两行是否显示调整价格区域的边距
        boolean hasTop = mTvCoupon.getVisibility() == View.VISIBLE || llBonusJd.getVisibility() == View.VISIBLE || tv_vip_shop_coupon.getVisibility() == View.VISIBLE;
        boolean hasBottom = tvSubsidiesPrice.getVisibility() == View.VISIBLE;
        ConstraintLayout.LayoutParams voucherParams = (ConstraintLayout.LayoutParams) mTvVoucherPrice.getLayoutParams();
        ConstraintLayout.LayoutParams mTvCouponParams = (ConstraintLayout.LayoutParams) mTvCoupon.getLayoutParams();
        ConstraintLayout.LayoutParams vipShop = (ConstraintLayout.LayoutParams) tv_vip_shop_coupon.getLayoutParams();
        ConstraintLayout.LayoutParams llBonusJdParams = (ConstraintLayout.LayoutParams) llBonusJd.getLayoutParams();
        ConstraintLayout.LayoutParams tvSubsidiesPriceParams = (ConstraintLayout.LayoutParams) tvSubsidiesPrice.getLayoutParams();
        if (hasTop && hasBottom) {
            voucherParams.topMargin = 0;
            mTvCouponParams.bottomMargin = DPUtil.dip2px(21);
            llBonusJdParams.bottomMargin = DPUtil.dip2px(21);
            vipShop.bottomMargin = DPUtil.dip2px(21);
            tvSubsidiesPriceParams.bottomMargin = 0;
        } else if (hasTop) {
            voucherParams.topMargin = DPUtil.dip2px(6);
            mTvCouponParams.bottomMargin = DPUtil.dip2px(6);
            llBonusJdParams.bottomMargin = DPUtil.dip2px(6);
            vipShop.bottomMargin = DPUtil.dip2px(6);
        } else {
            voucherParams.topMargin = DPUtil.dip2px(6);
            tvSubsidiesPriceParams.bottomMargin = DPUtil.dip2px(6);
        }

        // The bonus row moves further right, to 9dp instead of 5dp, when it is shown without the
        // coupon label before it.
        if (mTvCoupon.getVisibility() != View.VISIBLE && llBonusJd.getVisibility() == View.VISIBLE) {
            llBonusJdParams.leftMargin = DPUtil.dip2px(9);
        } else {
            llBonusJdParams.leftMargin = DPUtil.dip2px(5);
        }

        mTvVoucherPrice.setLayoutParams(voucherParams);
        mTvCoupon.setLayoutParams(mTvCouponParams);
        llBonusJd.setLayoutParams(llBonusJdParams);
        tvSubsidiesPrice.setLayoutParams(tvSubsidiesPriceParams);
    }

    /**
     * 设置提起的UI变化
     */
    private void setCalendarStde() {
        // The preference stores the calendar event id created for this product, or -1 when no
        // reminder is set, so -1 selects the "remind" label and any other value the "cancel"
        // label.
        Integer IS_ADD_CALENDAR = (Integer) SharedPrefsUtils.getValue(getActivity(), "miyuan_IS_ADD_CALENDAR" + mShopGoodInfo.getId(), -1);
        if (IS_ADD_CALENDAR == -1) {
            mTvBuy.setText(getString(R.string.graphic_live_remind));
        } else {
            mTvBuy.setText(getString(R.string.graphic_live_cancel_remind));
        }
    }

    /**
     * Does nothing until a detail with a product arrives. It then sets the title, notice marquee,
     * viewer count and like icon, where like status 1 means already liked.
     */
    private void initTitleView(GraphicLiveDetailBean mGraphicLiveDetail) {
        if (mGraphicLiveDetail == null) return;
        if (mGraphicLiveDetail.getGraphicLive() == null) {
            return;
        }
        ShopGoodInfo shopGoodInfo = mGraphicLiveDetail.getGraphicLive();
        if (shopGoodInfo != null && !TextUtils.isEmpty(shopGoodInfo.getItemTitle())) {
            liveTitleTv.setText(shopGoodInfo.getItemTitle());
        }
        // The notice row is shown only for a non-empty notice, passed to the marquee as a one-line
        // list.
        if (!TextUtils.isEmpty(mGraphicLiveDetail.getGraphicLive().getLiveNotice())) {
            noticeLayout.setVisibility(View.VISIBLE);
            List<String> stringList = new ArrayList<>();
            stringList.add(mGraphicLiveDetail.getGraphicLive().getLiveNotice());
            marqueeView.setContent(stringList);
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
        // A count of 0 or less hides the row. Otherwise the formatted count is followed by "人观看".
        if (shopGoodInfo.getViewNum() > 0) {
            watchTV.setVisibility(View.VISIBLE);
            watchTV.setText(PriceUtils.formatViewCount(String.valueOf(shopGoodInfo.getViewNum())) + "人观看");
        } else {
            watchTV.setVisibility(View.GONE);
        }
        if (mGraphicLiveDetail.getLikeStatus() == 1) {
            mIvLike.setImageResource(R.drawable.icon_like_highlight);
        } else {
            mIvLike.setImageResource(R.drawable.icon_like_normal);
        }


    }

    /**
     * Every branch sends a click event with its element name. The only exception is download,
     * which tracks only when there is something to download.
     */
    @OnClick({R.id.tv_buy, R.id.ll_like, R.id.tv_share, R.id.ll_download, R.id.claseIv, R.id.cl_bottom_view})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                // Share is disabled in category 3. The click is neither acted on nor tracked.
                if (mCategoryId != 3) {
                    //分享商品
                    clickToShareMoney();
                    SensorsDataUtil.getInstance().trackClick(new SensorsDataUtil.BigData()
                            .setShopGoodInfo(mShopGoodInfo)
                            .setElement_name("分享")
                            .setModel("1201")
                            .setPageId("1200")
                    );
                }
                break;
            case R.id.tv_buy:
                //购买以及取消设置
                if (mCategoryId == 3) {
                    try {
                        setCalendar();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    buyGoods();
                SensorsDataUtil.getInstance().trackClick(new SensorsDataUtil.BigData()
                        .setShopGoodInfo(mShopGoodInfo)
                        .setElement_name("购买")
                        .setModel("1201")
                        .setPageId("1200")
                );
                break;
            case R.id.ll_download:
                // Nothing happens until the detail has supplied downloadable URLs. The dialog
                // opens only from the storage-permission callback.
                if (mDownList.size() > 0) {
                    PermissionRequester.requestStoragePermission(getActivity(), new MyAction.Void() {
                        @Override
                        public void onResult() {
                            DownloadDialog downloadDialog = new DownloadDialog(getActivity(), R.style.dialog, mDownList);
                            downloadDialog.show();
                        }
                    });

                    SensorsDataUtil.getInstance().trackClick(new SensorsDataUtil.BigData()
                            .setShopGoodInfo(mShopGoodInfo)
                            .setElement_name("下载素材")
                            .setModel("1201")
                            .setPageId("1200")
                    );
                }
                break;
            case R.id.ll_like:
                // The first tap while not liked sends the request, and likeGraphicSuccess later
                // marks it liked. When the item is already liked, or the detail is still null, the
                // tap only plays a 200ms zoom to 1.2x around the icon centre and adds a heart.
                if (mGraphicLiveDetail != null && mGraphicLiveDetail.getLikeStatus() != 1) {
                    mPresenter.likeGraphic(this, mGraphicLiveDetail.getGraphicLive().getId(), 1);

                } else {
                    final ScaleAnimation animation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
                            ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(200);
                    animation.setRepeatCount(0);
                    mIvLike.startAnimation(animation);
                    plView.addHeart();
                }
                SensorsDataUtil.getInstance().trackClick(new SensorsDataUtil.BigData()
                        .setShopGoodInfo(mShopGoodInfo)
                        .setElement_name("点赞")
                        .setModel("1201")
                        .setPageId("1200")
                );

                break;

            case R.id.claseIv:
                // finish() only schedules the close, so the tracking call after it still runs.
                getActivity().finish();
                SensorsDataUtil.getInstance().trackClick(new SensorsDataUtil.BigData()
                        .setShopGoodInfo(mShopGoodInfo)
                        .setElement_name("关闭")
                        .setModel("1201")
                        .setPageId("1200")
                );

                break;

            case R.id.cl_bottom_view:
                //点击商品
                if (mCategoryId != 3) {
                    GoodsDetailNewActivity.openDetail(getActivity(), mShopGoodInfo);
                } else {
                    ToastUtils.showToast(getActivity(), R.string.graphic_live_good_expect);
                }
                SensorsDataUtil.getInstance().trackClick(new SensorsDataUtil.BigData()
                        .setShopGoodInfo(mShopGoodInfo)
                        .setElement_name("商品详情")
                        .setModel("1201")
                        .setPageId("1200")
                );

                break;
            default:
                break;
        }
    }

    /**
     * Toggles the reminder on Android N and later, with the event id kept in preferences. An
     * existing id is deleted from the calendar and reset to -1. Otherwise, after the calendar
     * write permission is granted, an event is added at the start time, its returned id is saved,
     * and the button label is refreshed.
     */
    private void setCalendar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Integer id = (Integer) SharedPrefsUtils.getValue(getActivity(), "miyuan_IS_ADD_CALENDAR" + mShopGoodInfo.getId(), -1);
            if (id != -1) {
                CalendarUtils.deleteEventsForCalendar(getActivity(), id + "");
                ToastUtils.showToast(getActivity(), "已取消提醒");
                SharedPrefsUtils.saveValue(getActivity(), "miyuan_IS_ADD_CALENDAR" + mShopGoodInfo.getId(), -1);
                setCalendarStde();
            } else {
                PermissionRequester.requestPermission(getActivity(), Manifest.permission.WRITE_CALENDAR, new MyAction.Void() {
                    @Override
                    public void onResult() {
                        // The start time must be in "yyyy-MM-dd HH:mm:ss" form. The same field is
                        // reformatted for display in initGoodsView.
                        Long time = DateUtils.parseMillis(mShopGoodInfo.getValidStartTime(), "yyyy-MM-dd HH:mm:ss");
                        //在日历中添加提醒
                        int id = CalendarUtils.addEventWithReminder(getActivity(), "好物提醒", "爆款推荐等你来看", time, 2);
                        AppLog.logWithTag("CalendarReminderUtils", "id  " + id);
                        ToastUtils.showToast(getActivity(), "设置成功");
                        if (mShopGoodInfo != null)
                            SharedPrefsUtils.saveValue(getActivity(), "miyuan_IS_ADD_CALENDAR" + mShopGoodInfo.getId(), id);
                        setCalendarStde();
                    }
                });
            }

        } else {
            ToastUtils.showToast(getActivity(), "该版本不支持此功能");
        }
    }

    /**
     * Returns early when there is no detail or no content. View flag 1 shows every item at once.
     * Otherwise the task runs 1s after scheduling and then every 2s. For 3 items they appear at
     * 1s, 3s and 5s, and the 7s tick finds curCount equal to the size and cancels the timer.
     */
    private void addLiveData() {
        if (mGraphicLiveDetail == null || mGraphicLiveDetail.getGraphicLiveContents().size() == 0)
            return;
        // Resets the reveal index so a new detail starts from its first item.
        curCount = 0;
        data = mGraphicLiveDetail.getGraphicLiveContents();
        if (mGraphicLiveDetail.getViewFlag() == 1) {
            graphicLiveDetailAdapter.setNewData(data);
        } else {
            graphicLiveDetailAdapter.openLoadAnimation(4);
            graphicLiveDetailAdapter.setDuration(500);
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's own thread, so adapter changes are moved to
                    // the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (curCount == mGraphicLiveDetail.getGraphicLiveContents().size()) {
                                timer.cancel();
                            } else {
                                graphicLiveDetailAdapter.addItem(data.get(curCount));
                                curCount++;
                            }

                        }
                    });

                    // The 100ms delay lets the posted insert land before scrolling to the last
                    // item. The check guards against a view torn down meanwhile.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (recyclerView != null && graphicLiveDetailAdapter != null)
                                recyclerView.smoothScrollToPosition(graphicLiveDetailAdapter.getData().size() - 1);
                        }
                    }, 100);

                }
            };

            timer.schedule(timerTask, 1000, 2000);

        }

        // Built from all contents regardless of view flag, so the adapter gets every valid image
        // URL even while items are still being revealed one by one.
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < mGraphicLiveDetail.getGraphicLiveContents().size(); i++) {
            GraphicLiveContentsBean graphicLiveContentsBean = mGraphicLiveDetail.
                    getGraphicLiveContents().get(i);
            if (LoadImgUtils.isValidUrl(graphicLiveContentsBean.getUrl())) {
                images.add(graphicLiveContentsBean.getUrl());
            }
        }
        graphicLiveDetailAdapter.setImageUrls(images);
    }

    /**
     * Index of the next item to reveal. It is read and written only inside the UI-thread runnable
     * and reset by addLiveData.
     */
    private int curCount = 0;

    @Override
    public void getGraphicLiveBulletScreenError(String msg) {

    }

    @Override
    public void getGraphicLiveBulletScreenSuccess(List<GraphicLiveBulletScreenBean> graphicLiveBulletScreenBeans) {
        // Refreshes the avatar row from the server list. When more than 9 entries arrive,
        // randomBulletScreenData changes types in that same list, so mBulletScreenBeans sees the
        // changed types too.
        mBulletScreenBeans = graphicLiveBulletScreenBeans;
        setLookHeads(graphicLiveBulletScreenBeans);
        if (mBulletScreenBeans.size() > 9) {
            mMessageRecyclerView.initData(randomBulletScreenData(graphicLiveBulletScreenBeans));
            mMessageRecyclerView.setVisibility(View.GONE);
        }


    }

    /**
     * A list of 1 or 2 is padded with four empty beans. For example, 2 beans become 6, shuffled,
     * and the first three head images are taken, which may be null for the empty beans. Lists of 3
     * or more are only shuffled.
     */
    private void setLookHeads(List<GraphicLiveBulletScreenBean> graphicLiveBulletScreenBeans) {
        if (graphicLiveBulletScreenBeans == null || graphicLiveBulletScreenBeans.size() == 0) {
            return;
        }
        List<String> places = new ArrayList<>();
        List<GraphicLiveBulletScreenBean> bottomRequest = new ArrayList<>();
        if (graphicLiveBulletScreenBeans == null || graphicLiveBulletScreenBeans.size() == 0
                || graphicLiveBulletScreenBeans.size() < 3) {
            bottomRequest.addAll(graphicLiveBulletScreenBeans);
            bottomRequest.add(new GraphicLiveBulletScreenBean());
            bottomRequest.add(new GraphicLiveBulletScreenBean());
            bottomRequest.add(new GraphicLiveBulletScreenBean());
            bottomRequest.add(new GraphicLiveBulletScreenBean());
        } else {
            bottomRequest.addAll(graphicLiveBulletScreenBeans);
        }
        Collections.shuffle(bottomRequest);
        for (int i = 0; i < bottomRequest.size(); i++) {
            if (i < 3) {
                GraphicLiveBulletScreenBean graphicLiveBulletScreenBean = bottomRequest.get(i);
                if (graphicLiveBulletScreenBean != null) {
                    places.add(graphicLiveBulletScreenBean.getHeadImg());
                }
            }
        }
        avatarLay.setRightToLeft(true);
        avatarLay.setUrls(places);

    }

    @Override
    public void getGraphicLiveDetailSuccess(GraphicLiveDetailBean graphicLiveDetailBean) {
        // Falls back to the passed product's cover when the fetched product has none. It then
        // replaces mShopGoodInfo, which may become null, and redraws in order: title, product
        // card, contents, download list.
        mGraphicLiveDetail = graphicLiveDetailBean;
        ShopGoodInfo shopGoodInfo = graphicLiveDetailBean.getGraphicLive();
        if (shopGoodInfo != null && TextUtils.isEmpty(shopGoodInfo.getPicture())) {
            // 当前接口返回的详情数据里面没有封面图，使用外界传入数据的封面图。
            if (mShopGoodInfo != null) {
                shopGoodInfo.setPicture(mShopGoodInfo.getPicture());
            }
        }
        mShopGoodInfo = shopGoodInfo;
        initTitleView(mGraphicLiveDetail);
        initGoodsView();
        addLiveData();
        addDownloadList(mGraphicLiveDetail);
    }

    @Override
    public void getGraphicLiveDetailFail() {

    }

    @Override
    public void showFinally() {

    }

    /**
     * 随机将约三分之一的弹幕类型设为3
     */
    private ArrayList<GraphicLiveBulletScreenBean> randomBulletScreenData(List<GraphicLiveBulletScreenBean> graphicLiveBulletScreenBeans) {
        // Rounds a third of the size, so 10 gives 3 and 11 gives 4. Indices are drawn at random
        // with repeats allowed, so fewer entries than that may end with type 3. The list is
        // changed in place and must be an ArrayList at runtime for the cast.
        int size = graphicLiveBulletScreenBeans.size();
        int portion = Math.round(size * 1f / 3f);
        LogUtil.debug("randomBulletScreenData", "size=" + size + " portion=" + portion);
        for (int i = 0; i < portion; i++) {
            int index = App.getRandom().nextInt(size);
            graphicLiveBulletScreenBeans.get(index).setType(3);
            graphicLiveBulletScreenBeans.set(index, graphicLiveBulletScreenBeans.get(index));
        }
        return (ArrayList<GraphicLiveBulletScreenBean>) graphicLiveBulletScreenBeans;
    }

    /**
     * Items whose media type is not 2 and whose URL is non-empty go to the download list. Media
     * type 0 with a valid URL also goes to the image list. Both lists grow on each call.
     */
    private void addDownloadList(GraphicLiveDetailBean graphicLiveDetailBean) {
        if (graphicLiveDetailBean == null || graphicLiveDetailBean.getGraphicLiveContents() == null || graphicLiveDetailBean.getGraphicLiveContents().size() <= 0) {
            return;
        }
        List<GraphicLiveContentsBean> beans = graphicLiveDetailBean.getGraphicLiveContents();
        for (int i = 0; i < beans.size(); i++) {
            GraphicLiveContentsBean bean = beans.get(i);
            if (bean.getMediaType() != 2 && !TextUtils.isEmpty(bean.getUrl())) {
                mDownList.add(bean.getUrl());
            }
            if (bean.getMediaType() == 0 && LoadImgUtils.isValidUrl(bean.getUrl())) {
                mDownImageList.add(bean.getUrl());
            }
        }

    }

    @Override
    public void likeGraphicSuccess(String msg) {
        // Marking the like locally makes the next tap play the animation instead of sending
        // another request.
        mGraphicLiveDetail.setLikeStatus(1);
        mIvLike.setImageResource(R.drawable.icon_like_highlight);
        if (mBulletScreenBeans.size() > 9) {
            GraphicLiveBulletScreenBean data = new GraphicLiveBulletScreenBean();
            data.setType(2);
            data.setNickname("我");
        }

    }

    @Override
    public void likeGraphicFail() {

    }

    /**
     * Aborts when isGoodsLose says so. Taobao goods first check authorisation: a true result shows
     * the authorisation dialog, otherwise the share URL is fetched and opened, 300ms later when
     * more than 9 bullets exist. Source "5" checks its binding and either opens the product or
     * shows the binding dialog in buy mode.
     */
    private void buyGoods() {
        if (isGoodsLose())
            return;
        if (StringUtils2.isTaobaoGoods(mShopGoodInfo)) {
            TaobaoUtil.checkAuthThen(getActivity(), new MyAction.One<Boolean>() {
                @Override
                public void onResult(Boolean isAuthor) {
                    if (isAuthor) {
                        //去授权
                        TaobaoUtil.showAuthorDialog((BaseActivity) getActivity());
                    } else {
                        GoodsUtil.shareGoodsWithCallback((RxAppCompatActivity) getActivity(), mShopGoodInfo, new MyAction.One<String>() {
                            @Override
                            public void onResult(final String url) {
                                if (mBulletScreenBeans.size() > 9) {
                                    GraphicLiveBulletScreenBean data = new GraphicLiveBulletScreenBean();
                                    data.setType(3);
                                    data.setNickname("我");

                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            TaobaoUtil.openWithRemind(getActivity(), url);
                                        }
                                    }, 300);
                                } else {
                                    TaobaoUtil.openWithRemind(getActivity(), url);
                                }
                            }
                        });
                    }
                }
            });
        } else if ("5".equals(mShopGoodInfo.getItemSource())) {
            GoodsUtil.ensurePddAuth((BaseActivity) getActivity(), new MyAction.Three<Boolean, String, String>() {
                @Override
                public void onResult(Boolean isOnProduct, String pddAuthJump, String bid) {
                    if (isOnProduct) {
                        GoodsUtil.openWithJumpDialog((BaseActivity) getActivity(), mShopGoodInfo, true);
                    } else {
                        showPddAuthDialog(pddAuthJump, bid, false);
                    }
                }
            });
        } else {
            GoodsUtil.openWithJumpDialog((BaseActivity) getActivity(), mShopGoodInfo, true);

        }
    }

    /**
     * The dialog is reused, but its listener is set on every call, so isShare and the jump values
     * always come from the latest call. The right button jumps only with a non-empty target. "Not
     * auth" continues with share or buy unbound.
     */
    private void showPddAuthDialog(String pddAuthJump, String bid, boolean isShare) {
        if (mPddAuthDialog == null) {
            mPddAuthDialog = new PddAuthDialog(getContext(),
                    "申请拼多多绑定备案", "",
                    "了解详情", "前往备案");
        }
        mPddAuthDialog.setOnDialogClickListener(new PddAuthDialog.OnDialogOnClickListener() {
                @Override
                public void onLeftClick(View v) {

                }

                @Override
                public void onRightClick(View v) {
                    if (!TextUtils.isEmpty(pddAuthJump))
                        AppJumpUtil.openPddOrConfirm((BaseActivity) getActivity(), pddAuthJump, bid, false);
                }

                @Override
                public void onNotAuthClick(View view) {
                    if (isShare)
                        shareGoods();
                    else
                        GoodsUtil.openWithJumpDialog((BaseActivity) getActivity(), mShopGoodInfo, true);
                }
            });
        if (!mPddAuthDialog.isShowing()) {
            mPddAuthDialog.show();
        }
    }

    /**
     * Returns true to abort. The checks run in order: not logged in, a repeat tap within 200ms, a
     * null product, then an empty price, which also shows a long toast.
     */
    protected boolean isGoodsLose() {
        //判断是否登录过期
        if (!LoginUtils.isLoggedIn(getActivity())) {
            return true;
        }
        //快点多次点击
        if (ClickUtils.isFastClick(200)) {
            return true;
        }
        //判断商品是否为空
        if (mShopGoodInfo == null) {
            return true;
        }
        //价格为空则无效商品
        if (TextUtils.isEmpty(mShopGoodInfo.getPrice())) {
            ToastUtils.showToastLong(getContext(), "商品已经过期，请联系管理员哦");
            return true;
        }
        return false;
    }

    /**
     * 分享商品
     */
    private void clickToShareMoney() {
        // Follows the same gates as buyGoods, but every successful path ends in shareGoods.
        if (isGoodsLose())
            return;
        if (StringUtils2.isTaobaoGoods(mShopGoodInfo)) {
            TaobaoUtil.checkAuthThen(getActivity(), new MyAction.One<Boolean>() {
                @Override
                public void onResult(Boolean isAuthor) {
                    if (isAuthor) {
                        //去授权
                        TaobaoUtil.showAuthorDialog((BaseActivity) getActivity());
                    } else {
                        shareGoods();
                    }
                }
            });
        } else if ("5".equals(mShopGoodInfo.getItemSource())) {
            GoodsUtil.ensurePddAuth((BaseActivity) getActivity(), new MyAction.Three<Boolean, String, String>() {
                @Override
                public void onResult(Boolean isOnProduct, String pddAuthJump, String bid) {
                    if (isOnProduct) {
                        shareGoods();
                    } else {
                        showPddAuthDialog(pddAuthJump, bid, true);
                    }
                }
            });
        } else {
            shareGoods();
        }
    }

    /**
     * The share token is requested only while none is cached. The loading dialog closes in
     * doFinally on both success and error. Only onSuccess stores the token, copies a non-empty
     * returned commission onto Taobao goods, and opens the share screen.
     */
    private void shareGoods() {
        if (mTklBean == null) {
            LoadingHelper.showLoading(getActivity(), "");
            GoodsUtil.requestTkl((BaseActivity) getActivity(), mShopGoodInfo)
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            LoadingHelper.dismissLoading();
                        }
                    })
                    .subscribe(new DataObserver<TKLBean>() {
                        @Override
                        protected void onSuccess(TKLBean tklBean) {
                            onTklBeanReceived(tklBean);
                        }

                        protected void onTklBeanReceived(TKLBean tklBean) {
                            mTklBean = tklBean;
                            if (!TextUtils.isEmpty(tklBean.getCommission()) && StringUtils2.isTaobaoGoods(mShopGoodInfo)) {
                                mShopGoodInfo.setCommission(tklBean.getCommission());
                            }
                            goShareMoneyActivity();
                        }
                    });
        } else {
            goShareMoneyActivity();
        }
    }

    private void goShareMoneyActivity() {
        // When the product has no ad images, they are built from the valid banner URLs, falling
        // back to the formatted cover picture when none qualify. The list is written back, so
        // later shares skip the rebuild.
        if (mShopGoodInfo.getAdImgUrl() == null || mShopGoodInfo.getAdImgUrl().size() == 0) {
            List<ImageInfo> imageList = new ArrayList<>();
            if (mShopGoodInfo.getItemBanner() != null) {
                for (int i = 0; i < mShopGoodInfo.getItemBanner().size(); i++) {
                    if (LoadImgUtils.isValidUrl(mShopGoodInfo.getItemBanner().get(i))) {
                        final ImageInfo result = new ImageInfo();
                        result.setThumb(mShopGoodInfo.getItemBanner().get(i));
                        imageList.add(result);
                    }
                }
            }

            if (imageList.size() == 0 && !TextUtils.isEmpty(mShopGoodInfo.getPicture())) {
                final ImageInfo result = new ImageInfo();
                result.setThumb(StringUtils2.formatImageUrl(mShopGoodInfo.getPicture()));
                imageList.add(result);
            }
            mShopGoodInfo.setAdImgUrl(imageList);
        }
        ShareMoneyActivity.openShareMoney(getActivity(), mShopGoodInfo, mTklBean);
    }

    @Override
    public void onDestroyView() {
        // The marquee is stopped while its view still exists, before the base class tears the view
        // down.
        if (marqueeView != null) {
            marqueeView.stopRoll();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops further reveals. Clearing the Handler drops pending scroll
        // and delayed-open runnables, so none run against a destroyed fragment.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mMessageRecyclerView != null) {
            mMessageRecyclerView.stoppScroll();
        }
    }
}
