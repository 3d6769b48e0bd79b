/*
 * Abstract base for a goods detail screen. It reads a ShopGoodInfo from the launching intent,
 * binds the header, banner and detail list, and starts presenter loads for extra details, buy
 * records and release permission. The presenters answer through the View contract methods, which
 * merge server fields into the shared goodsInfo and fill the banner, collection button, buy-record
 * marquee, urgency notices and detail images. Subclasses supply the detail adapter, scroll
 * reactions, buy and share actions and per-item view data. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy, so a login event can rerun the loads while it lives.
 * Analytics calls report page start and end and each tracked tap.
 */
package com.jf.my.goods.shopping.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.velnovia.miyuan.style.util.FontUtil;
import com.jf.my.Activity.ShortVideoPlayActivity;
import com.jf.my.App;
import com.jf.my.MainActivity;
import com.jf.my.Module.common.Activity.ImagePagerActivity;
import com.jf.my.Module.common.Dialog.ClearSDdataDialog;
import com.jf.my.Module.common.Dialog.DownloadDialog;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.Module.common.widget.SwipeRefreshLayout;
import com.jf.my.R;
import com.jf.my.adapter.GoodsDetailNewAdapter;
import com.jf.my.adapter.GoodsNumIndicator;
import com.jf.my.user.UserSession;
import com.jf.my.circle.ui.ReleaseGoodsActivity;
import com.jf.my.goods.shopping.presenter.GoodsDetailHelper;
import com.jf.my.goods.shopping.presenter.GoodsDetailPresenter;
import com.jf.my.goods.shopping.contract.GoodsDetailContract;
import com.jf.my.goods.shopping.contract.GoodsDetailImgNewContract;
import com.jf.my.goods.shopping.ui.view.GoodsDetailUpdateView;
import com.jf.my.info.ui.AppFeedActivity;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.mvp.base.frame.MvpActivity;
import com.jf.my.mvp.base.frame.PresenterFactory;
import com.jf.my.pojo.GoodsExtraDetailInfo;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.MessageEvent;
import com.jf.my.pojo.ReleaseGoodsPermission;
import com.jf.my.pojo.ReleaseManage;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.goods.EvaluatesBean;
import com.jf.my.pojo.goods.GoodsBuyRecordBean;
import com.jf.my.pojo.goods.GoodsImgDetailBean;
import com.jf.my.pojo.goods.TKLBean;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.AppLog;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.JsonUtil;
import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.activity.ActivityStack;
import com.jf.my.utils.permission.PermissionRequester;
import com.jf.my.view.AdaptationCopyTextView;
import com.jf.my.view.AspectRatioView;
import com.jf.my.view.CustomTypefaceSpan;
import com.jf.my.view.GoodsDetailBonusJD;
import com.jf.my.view.GoodsDetailUPMarqueeView;
import com.jf.my.view.main.UrgencyNotifyHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Generic over the main presenter P, created by MvpActivity and reached as mPresenter. A second
 * presenter, detailPresenter, handles only detail-image loading. Implementing both view contracts
 * lets either presenter call back into this one activity.
 */
public abstract class BaseGoodsDetailActivity<P extends GoodsDetailPresenter> extends MvpActivity<P> implements
        View.OnClickListener, GoodsDetailContract.View, GoodsDetailImgNewContract.View {

    @BindView(R.id.ll_city)
    protected LinearLayout ll_city;
    @BindView(R.id.tv_provcity)
    protected TextView tv_provcity;
    @BindView(R.id.srl_view)
    protected SwipeRefreshLayout srl_view;
    @BindView(R.id.rl_prise)
    protected View rl_prise;
    @BindView(R.id.rl_desc)
    protected View rl_desc;
    @BindView(R.id.arv_prise)
    protected AspectRatioView arv_prise;
    @BindView(R.id.roll_view_pager)
    protected Banner mRollViewPager;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.tv_discount)
    protected TextView tv_discount;
    @BindView(R.id.coupon_prise)
    protected TextView coupon_prise;
    @BindView(R.id.tv_coupon_time)
    protected TextView tv_coupon_time;
    @BindView(R.id.title)
    protected TextView title;
    @BindView(R.id.tv_discount_price_yuan)
    protected TextView tv_discount_price_yuan;
    @BindView(R.id.tv_original_text)
    protected TextView tv_original_text;
    @BindView(R.id.textview_original)
    protected TextView textview_original;
    @BindView(R.id.text_two)
    protected TextView text_two;
    @BindView(R.id.momVolume)
    protected TextView momVolume;
    @BindView(R.id.iv_taobao)
    protected ImageView iv_taobao;
    @BindView(R.id.shop_name)
    protected TextView shop_name;
    @BindView(R.id.tv_describe)
    protected TextView tv_describe;
    @BindView(R.id.tv_logistics)
    protected TextView tv_logistics;
    @BindView(R.id.tv_sellel)
    protected TextView tv_sellel;
    @BindView(R.id.shop_img)
    protected ImageView shop_img;
    @BindView(R.id.rv_goods_detail)
    protected RecyclerView rvGoodsDetail;
    @BindView(R.id.tv_collect)
    protected TextView tv_collect;
    @BindView(R.id.collect_bg)
    protected ImageView collect_bg;
    @BindView(R.id.ll_share_money)
    protected LinearLayout ll_share_money;
    @BindView(R.id.tvPddSubsidiesPrice)
    protected TextView tvPddSubsidiesPrice;
    @BindView(R.id.gduv_view)
    protected GoodsDetailUpdateView gduv_view;
    @BindView(R.id.up_view)
    protected GoodsDetailUPMarqueeView mUpView;
    @BindView(R.id.view_bar)
    protected View view_bar;
    @BindView(R.id.appBarLayout)
    protected AppBarLayout appBarLayout;
    @BindView(R.id.coordinatorLayout)
    protected CoordinatorLayout coordinatorLayout;
    @BindView(R.id.go_top)
    protected ImageView go_top;

    @BindView(R.id.ll_title)
    protected LinearLayout llTitle;
    @BindView(R.id.rl_top)
    protected RelativeLayout rl_top;
    @BindView(com.jf.my.R.id.re_tab)
    protected RelativeLayout re_tab;

    @BindView(R.id.tv_desc)
    protected AdaptationCopyTextView tv_desc;
    @BindView(R.id.tv_buy)
    protected TextView tv_buy;

    @BindView(R.id.search_statusbar_rl)
    protected LinearLayout search_statusbar_rl;

    @BindView(R.id.videopaly_btn)
    protected ImageView videopaly_btn;

    @BindView(R.id.iv_feedback)
    protected ImageView iv_feedback;

    @BindView(com.jf.my.R.id.rl_urgency_notifi)
    protected RelativeLayout rl_urgency_notifi;

    @BindView(R.id.allIncomeTv)
    protected TextView allIncomeTv;

    @BindView(R.id.goodsDetailBonusJD)
    protected GoodsDetailBonusJD goodsDetailBonusJD;

    @BindView(R.id.tv_Share_the_money)
    protected TextView tv_Share_the_money;

    @BindView(R.id.tv_good_source)
    protected TextView tv_good_source;

    @BindView(R.id.line_desc)
    protected View line_desc;

    @BindView(R.id.ll_fw)
    protected LinearLayout ll_fw;

    @BindView(R.id.btn_sweepg)
    protected LinearLayout btn_sweepg;

    @BindView(R.id.tablayout)
    protected CommonTabLayout tablayout;

    /**
     * Goods item taken from the intent extras in initBundle and stays null when there are none.
     * Many callbacks write server values into this object, so later reads see the merged data.
     */
    protected ShopGoodInfo goodsInfo;
    protected Bundle extras;
    protected TKLBean tklBean;
    protected int itemPadding;
    protected String[] tabTitles;
    protected int titleHeight;

    /**
     * Rebuilt by setGoodsAdImg from the item banner. Each entry keeps the raw url as thumb and the
     * checked url as picture.
     */
    protected List<ImageInfo> bannerImages = new ArrayList<>();
    protected GoodsDetailHelper detailPresenter;
    protected GoodsDetailNewAdapter detailAdapter;
    /**
     * Last vertical offset seen by offsetListener. It starts at 0, so an initial 0 callback is
     * ignored.
     */
    protected int appBarOffset;
    /**
     * Unique thumb urls shown by the banner, opened in the image pager and offered by the download
     * dialog. It is created as an ArrayList, which makes the cast in the banner click handler
     * valid.
     */
    protected final List<String> imageUrls = new ArrayList<>();
    protected Handler handler;
    /**
     * The 855 default is replaced in onCreate by half the display width minus titleHeight. For
     * example, a 1080 px width and a 150 px title give 540 - 150 = 390.
     */
    protected float halfScreenHeight = 855;

    /**
     * Starts as an empty object so the first showGoodsExtraDetail call in onCreate has something
     * to render. showGoodsExtraDetail later swaps in the presenter's result.
     */
    protected GoodsExtraDetailInfo extraInfo = new GoodsExtraDetailInfo();

    /**
     * Last list passed to showGoodsImages. addUrgencyViews reads it.
     */
    private List<ImageInfo> pageImages;

    /**
     * Forwards only changed offsets to onAppBarOffsetChanged. It is added in initView and removed
     * in onDestroy.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // A repeated offset returns early, so subclasses never react twice to the same
            // position.
            if (appBarOffset == verticalOffset) {
                return;
            }
            appBarOffset = verticalOffset;
            onAppBarOffsetChanged(appBarLayout, verticalOffset);
        }
    };

    /**
     * Called once in onCreate after initView, and the result is kept in detailAdapter.
     * showDetailImage, showDetailImages and the preloader read that adapter.
     */
    abstract protected GoodsDetailNewAdapter initDetailAdapter();

    /**
     * Receives only offsets that differ from the previous one, after appBarOffset has been
     * updated.
     */
    abstract protected void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);

    /**
     * Called for every scroll of the detail RecyclerView, through the listener added in initView.
     */
    abstract protected void onRvScroll(RecyclerView recyclerView, int dx, int dy);

    /**
     * Type 1 comes from the coupon price area and the bonus view, type 2 from the self-buy button.
     */
    abstract protected void buy(int type);

    abstract protected void clickToShareMoney();

    /**
     * Runs first in onCreate with the intent item, which may be null. It runs again from
     * showGoodsCollectState with the fetched item.
     */
    abstract protected void initViewData(ShopGoodInfo info);

    /**
     * setGoodsAdImg calls this with the item's banner list, only when goodsInfo has a main
     * picture.
     */
    abstract protected void addPictureToBanner(List<String> mUrls);

    @Override
    public BaseView getMvpView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below use the bound view fields, so they must follow super.onCreate.
        super.onCreate(savedInstanceState);
        tabTitles = new String[]{getString(R.string.goods_detail_baby), getString(R.string.goods_detail_det), getString(R.string.goods_detail_recommend)};
        itemPadding = getResources().getDimensionPixelSize(R.dimen.goods_consumer_itme_padding);
        titleHeight = getResources().getDimensionPixelSize(R.dimen.goods_detail_title_height);
        // The width is divided as an int before titleHeight is subtracted. For example, a width of
        // 1081 gives 540, not 540.5.
        halfScreenHeight = (getWindowManager().getDefaultDisplay().getWidth() / 2) - titleHeight;
        // Registers so onEventMainThread receives login events. onDestroy unregisters.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(view_bar).init();
        // initBundle must run before initView and initViewData, because both read goodsInfo.
        initBundle();
        initView();
        setTextStyle();
        // The adapter is created before initData starts the loads whose image callbacks use
        // detailAdapter.
        detailAdapter = initDetailAdapter();
        initViewData(goodsInfo);
        // Renders the collection button and material row from the initial extraInfo before any
        // server data arrives.
        showGoodsExtraDetail(extraInfo);
        initData(false);
        // The result reaches showReleasePermission. That method either opens the release screen or
        // toasts the server's hint.
        mPresenter.loadReleasePermission((RxAppCompatActivity) this);
        // Created last. onDestroy clears its pending callbacks and messages.
        handler = new Handler();
    }

    /**
     * Reads the item stored under "GOODSBEAN". Without extras, goodsInfo stays null and initData
     * becomes a no-op.
     */
    protected void initBundle() {
        extras = getIntent().getExtras();
        if (extras != null) {
            goodsInfo = (ShopGoodInfo) extras.getSerializable("GOODSBEAN");
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_goods_detail_new;
    }

    protected void initView() {
        srl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the same loads as the first start. showLoadingView stops
                // the spinner.
                initData(true);
            }
        });
        // The play button shows only for a non-empty video id that is not "0" and starts with
        // "http". For example, "0" or a bare id hides it, and an http url shows it.
        if (goodsInfo != null && !TextUtils.isEmpty(goodsInfo.getVideoid()) && !"0".equals(goodsInfo.getVideoid())
                && goodsInfo.getVideoid().startsWith("http")) {
            videopaly_btn.setVisibility(View.VISIBLE);
        } else {
            videopaly_btn.setVisibility(View.GONE);
        }
        ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior()).setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
        rvGoodsDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onRvScroll(recyclerView, dx, dy);
            }
        });

        go_top.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Expanding the app bar and scrolling the list to position 0 together brings the
                // whole page back to its top. The button then hides itself.
                appBarLayout.setExpanded(true);
                rvGoodsDetail.scrollToPosition(0);
                go_top.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        appBarLayout.addOnOffsetChangedListener(offsetListener);
        // GoodsUtil.getSourceName receives goodsInfo as is, even when it is null.
        tv_good_source.setText("商品数据来源于" + GoodsUtil.getSourceName(goodsInfo));
    }


    /**
     * Starts the extra-detail and first buy-record loads. Returns at once when there is no goods
     * item.
     */
    protected void initData(boolean isRefresh) {
        if (goodsInfo == null) {
            return;
        }
        mPresenter.loadGoodsExtraDetail((RxAppCompatActivity) this, goodsInfo);
        // Resetting the count before requesting page 0 lets showBuyRecords count the marquee views
        // afresh.
        buyRecordCount = 0;
        mPresenter.loadBuyRecords((RxAppCompatActivity) this, goodsInfo.getItemSourceId(), 0);
        // The marquee switches items every 4000 ms. The click listener below deliberately handles
        // nothing.
        mUpView.setAnimntervalDuration(4000);
        mUpView.setOnItemClickListener(new GoodsDetailUPMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
            }

            @Override
            public void onItemTagClick(Object tag, View view) {

            }
        });
    }


    @Override
    public void initPresenter() {
        super.initPresenter();
        // Builds the detail-image helper presenter through the same factory and attaches this
        // activity as its view. loadImgDetail and showDetailImage depend on it.
        detailPresenter = (GoodsDetailHelper) PresenterFactory.getInstance().create(GoodsDetailHelper.class, this);
        detailPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters, drops queued handler work and removes the offset listener before
        // super.onDestroy, so no callback reaches this finishing activity.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        appBarLayout.removeOnOffsetChangedListener(offsetListener);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        String action = event.getAction();
        // Only the "LOGINA_SUCCEED" action is handled. A successful login reloads details and
        // release permission and redraws the earnings views that depend on the user.
        switch (action) {
            case "LOGINA_SUCCEED":
                initData(false);
                mPresenter.loadReleasePermission((RxAppCompatActivity) this);
                refreshAllData();
                break;
        }
    }


    /**
     * Redraws the update view and refills its earnings and commission data from the current
     * goodsInfo.
     */
    private void refreshAllData() {
        gduv_view.refreshView();
        setEstimateData();
        setUPdateData();
    }

    /**
     * 收益预估视图赋值
     */
    protected void setEstimateData() {
        if (gduv_view != null) {
            gduv_view.setEstimateData(goodsInfo);
        }
    }

    /**
     * 更新视图赋值，无佣金时隐藏
     */
    protected void setUPdateData() {
        // Expects a non-null goodsInfo. Its max commission decides visibility after the view has
        // been filled.
        gduv_view.setUpdateView(goodsInfo);

        if (TextUtils.isEmpty(goodsInfo.getMaxCommission())) {
            gduv_view.setVisibility(View.GONE);
        } else {
            gduv_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty value hides the subsidy line. Otherwise the value is formatted into the
     * subsidiesTips string.
     */
    protected void setAllIncomeData(String allIncome) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(allIncome)) {
            builder.append(getString(R.string.subsidiesTips, allIncome));
            allIncomeTv.setVisibility(View.VISIBLE);
            allIncomeTv.setText(builder.toString());
        } else {
            allIncomeTv.setVisibility(View.GONE);
        }
    }


    /**
     * 用详情数据补全商品信息并刷新视图
     */
    @Override
    public void showGoodsCollectState(ShopGoodInfo info, boolean showTrack, boolean isCache) {
        // Fields are merged in different ways. Max commission is filled only when goodsInfo lacks
        // one, coupon url and shop id are overwritten when the response has them, and the city is
        // taken only the first time.
        if (info == null) {
            return;
        }
        if (TextUtils.isEmpty(goodsInfo.getMaxCommission())) {
            goodsInfo.setMaxCommission(info.getMaxCommission());
        }
        initViewData(info);
        if (!StringUtils2.isEmpty(info.getCouponUrl())) {
            goodsInfo.setCouponUrl(info.getCouponUrl());
        }

        // Checking the TextView rather than goodsInfo means the city row is decided by the first
        // response that reaches here.
        if (TextUtils.isEmpty(tv_provcity.getText())) {
            if (!StringUtils2.isEmpty(info.getProvcity())) {
                ll_city.setVisibility(View.VISIBLE);
                tv_provcity.setVisibility(View.VISIBLE);
                tv_provcity.setText(info.getProvcity());
                goodsInfo.setProvcity(info.getProvcity());
            } else {
                ll_city.setVisibility(View.GONE);
                tv_provcity.setVisibility(View.GONE);
            }
        }

        if (!StringUtils2.isEmpty(info.getCouponUrl())) {
            goodsInfo.setCouponUrl(info.getCouponUrl());
        }

        if (!StringUtils2.isEmpty(info.getShopId())) {
            goodsInfo.setShopId(info.getShopId());
        }

        //when show SensorsData
        if (showTrack && !isCache) {
            SensorsDataUtil.getInstance().trackGoodsDetail(goodsInfo, "", "800");
            if (LoginUtils.isLogin(this, false)) {
                if (!TextUtils.isEmpty(goodsInfo.getTitle()) && !TextUtils.isEmpty(goodsInfo.getPrice())) {
                    mPresenter.loadShopGoodInfo(goodsInfo);
                }
            }
        }
    }

    @Override
    public void showLoadingView() {
        // Any loading notice just ends the pull-to-refresh spinner.
        srl_view.setRefreshing(false);
    }


    @Override
    public void showReleasePermission(ReleaseGoodsPermission info) {
        // Item status "1" opens the release screen with this item. Any other status shows the
        // server hint.
        if ("1".equals(info.getItemStatus())) {
            // The draft cache key joins a fixed prefix, the item source id and the current user's
            // invite code. A saved draft is therefore per item and per user.
            ReleaseManage releaseGoodsInfo = (ReleaseManage) App.getCache().getAsObject("miyuan_RELEASE_GOODS" + goodsInfo.getItemSourceId() + UserSession.getCurrentUser().getInviteCode());
            List<ShopGoodInfo> list = new ArrayList<>();
            list.add(goodsInfo);
            if (releaseGoodsInfo == null) {
                ReleaseGoodsActivity.start(this, list, null, 1, 1);
            } else {
                ReleaseGoodsActivity.start(this, list, releaseGoodsInfo, 1, 1);
            }
        } else {
            ToastUtils.showToast(this, info.getHint());
        }
    }

    /**
     * 设置商品广告图片
     */
    protected void setGoodsAdImg(ShopGoodInfo info) {
        // Builds the image banner and runs only while imageUrls holds at most one url, so a banner
        // that already has several images is not rebuilt.
        if (info == null) {
            return;
        }
        if (imageUrls.size() <= 1) {
            bannerImages.clear();
            // Without an item banner, a non-empty main picture becomes a one-image banner.
            // Otherwise the method returns and the banner is left unset.
            List<String> banner = info.getItemBanner();
            if (banner != null && banner.size() != 0) {
                if (!TextUtils.isEmpty(goodsInfo.getPicture())) {
                    addPictureToBanner(banner);
                }
                goodsInfo.setBanner(banner);
            } else {
                if (TextUtils.isEmpty(goodsInfo.getPicture())) {
                    return;
                } else {
                    banner = new ArrayList<>();
                    banner.add(StringUtils2.checkUrl(goodsInfo.getPicture()));
                }
            }
            // Banner setup stops when any url checks out empty. Entries added before that url stay
            // in bannerImages.
            if (addBannerDataToIndexArray(banner)) return;

            // imageUrls is not cleared, so an existing url is kept and contains skips duplicates.
            // For example, ["a"] plus thumbs a and b gives ["a", "b"].
            for (int i = 0; i < bannerImages.size(); i++) {
                if (!imageUrls.contains(bannerImages.get(i).getThumb())) {
                    imageUrls.add(bannerImages.get(i).getThumb());
                }
            }
            // The adapter shows imageUrls, auto-loops every 4000 ms and follows this activity's
            // lifecycle through the observer.
            mRollViewPager.setAdapter(new BannerImageAdapter<String>(imageUrls) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                    LoadImgUtils.loadImage(BaseGoodsDetailActivity.this, holder.imageView, data);
                }
            }).setIndicator(new GoodsNumIndicator(this))
                    .setIndicatorGravity(2)
                    .addBannerLifecycleObserver(this)//添加生命周期观察者
                    .isAutoLoop(true)
                    .setLoopTime(4000)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // A click opens the full-screen pager with every url, the tapped index
                            // and the item source id.
                            Intent intent = new Intent(BaseGoodsDetailActivity.this, ImagePagerActivity.class);
                            // 图片浏览器需要传 图片地址 this.imageUrls, 图片当前的索引 position
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("image_urls", (ArrayList<String>) imageUrls);
                            bundle.putInt("image_index", position);
                            bundle.putString("taobao_id", goodsInfo.getItemSourceId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    })
                    .start();
        }
    }

    /**
     * Adds an ImageInfo for each banner url that is an image. Returns true as soon as a url checks
     * out empty, which makes setGoodsAdImg stop.
     */
    protected boolean addBannerDataToIndexArray(List<String> banner) {
        for (int i = 0; i < banner.size(); i++) {
            String url = StringUtils2.checkUrl(banner.get(i));
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            // Urls that are not images are skipped without stopping the loop. The thumb keeps the
            // raw string and the picture keeps the checked form.
            if (LoadImgUtils.isImageUrl(url)) {
                ImageInfo img = new ImageInfo();
                img.setThumb(banner.get(i));
                img.setPicture(url);
                bannerImages.add(img);
            }

        }
        return false;
    }


    /**
     * 刷新收藏状态
     */
    @Override
    public void showGoodsExtraDetailUpdate(GoodsExtraDetailInfo goodsExtraDetailInfo) {
        // Copies only the collection flag. Any non-zero value shows the collected text, colour and
        // icon, and zero shows the plain collect state.
        extraInfo.setCollection(goodsExtraDetailInfo.getCollection());
        if (goodsExtraDetailInfo.getCollection() != 0) {
            tv_collect.setText(getString(R.string.also_collect));
            tv_collect.setTextColor(ContextCompat.getColor(this, R.color.color_FF3F29));
            collect_bg.setImageResource(R.drawable.icon_shoucanxuanzhong);
        } else {
            collect_bg.setImageResource(R.drawable.icon_shoucang);
            tv_collect.setTextColor(ContextCompat.getColor(this, R.color.mmhuisezi));
            tv_collect.setText(getString(R.string.collect));
        }
    }

    @Override
    public void showGoodsImages(List<ImageInfo> imageInfoList) {
        // Stores the list first, because addUrgencyViews reads it from the field.
        this.pageImages = imageInfoList;
        addUrgencyViews();
    }

    /**
     * 添加紧急通知的view
     */
    private void addUrgencyViews() {
        // Clearing first keeps repeated calls from stacking notices. Entries whose display page
        // equals 2 each add a notice to the container.
        rl_urgency_notifi.removeAllViews();
        if (pageImages == null || pageImages.size() == 0) return;

        for (int i = 0; i < pageImages.size(); i++) {
            ImageInfo imageInfo = pageImages.get(i);
            if (2 == imageInfo.getDisplayPage()) {
                UrgencyNotifyHelper helper = new UrgencyNotifyHelper();
                helper.showUrgencyNotify(this, rl_urgency_notifi, imageInfo);
            }
        }
    }

    @Override
    public void showGoodsShareInfo(ShopGoodInfo goodsInfo, String moduleDescUrl) {
        this.goodsInfo.moduleDescUrl = moduleDescUrl;
        GoodsImgDetailBean imgDetail = loadImgDetail(goodsInfo.getPicUrls(), this.goodsInfo, goodsInfo.getAnalysisFlag());
        if (imgDetail != null) {
            this.goodsInfo.setPicUrls(imgDetail);
        }
    }

    /**
     * Image details already on the field win over detailBean. Otherwise a non-null detailBean is
     * stored on the field. Either way, detailPresenter then loads images with the chosen bean,
     * which is also returned and may be null.
     */
    public GoodsImgDetailBean loadImgDetail(GoodsImgDetailBean detailBean, ShopGoodInfo goodsInfo, int analysisFlag) {
        if (this.goodsInfo.getPicUrls() == null) {
            if (detailBean != null) {
                this.goodsInfo.setPicUrls(detailBean);
            }
        } else {
            detailBean = this.goodsInfo.getPicUrls();
        }
        detailPresenter.loadDetailImages(this, goodsInfo, detailBean, analysisFlag);
        return detailBean;
    }

    /**
     * The annotation lists resource ids as literal numbers, while the switch matches R.id
     * constants. A view handled here needs its id in that list for ButterKnife to bind the click.
     */
    @Override
    @OnClick({2131296522, 2131297115, 2131297143, 2131297172, 2131297394, 2131296498, 2131296547, 2131297786,
            2131298615, 2131296624, 2131297799, 2131297334, 2131296548, 2131297771, 2131298304, 2131296898})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_material:
                GoodsMaterialActivity.startWithKeyword(this, goodsInfo.getItemSourceId());//进入领取素材page
                trackClick("", "802");
                break;
            case R.id.rl_prise:
            case R.id.goodsDetailBonusJD:
                buy(1);
                trackClick("立即领券", "801");
                break;
            case R.id.btn_back:
            case R.id.btn_tltle_back:
                finish();
                break;
            case R.id.collect_ly:
                // isGoodsLose blocks the tap when the user is not logged in, the tap comes too
                // fast, the item is missing or the price is empty.
                if (isGoodsLose()) break;
                sumbitCollect();
                trackClick("收藏", "801");
                break;
            case R.id.btn_sweepg:
                buy(2);
                trackClick("自购省", "801");
                break;
            case R.id.rl_shop_taobao:
                // Goods whose item source is "2" ignore the shop tap.
                if ("2".equals(goodsInfo.getItemSource())) {
                    break;
                }
                goToShopCoupon();
                break;
            case R.id.tv_desc_copy:
                // Copies the view's real text, not its displayed text, and toasts only when that
                // text is non-empty.
                CharSequence text = tv_desc.getRealText();
                if (!TextUtils.isEmpty(text)) {
                    ClickUtils.copyText(this, text.toString());
                    ToastUtils.showToast(this, getString(R.string.coayTextSucceed));
                }
                break;
            case R.id.ll_home:
                // Finishing every activity except MainActivity returns the user to the home
                // screen.
                ActivityStack.getInstance().finishAllExceptClass(MainActivity.class);
                trackClick("首页", "801");
                break;
            case R.id.ll_share_money:
                clickToShareMoney();
                trackClick("分享赚", "801");
                break;
            //立即发布
            case R.id.iv_release_goods:
                clickReleaseGoods();
                break;
            case R.id.videopaly_btn:
                if (TextUtils.isEmpty(goodsInfo.getVideoid())) {
                    break;
                }
                Intent intent = new Intent(this, ShortVideoPlayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ITEMVIDEOID", goodsInfo.getVideoid());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.iv_img_download:
                // Nothing happens without banner urls. The download dialog opens from the storage
                // permission requester's result callback.
                if (imageUrls.size() > 0) {

                    PermissionRequester.requestStoragePermission(this, new MyAction.Void() {
                        @Override
                        public void onResult() {

                            new DownloadDialog(BaseGoodsDetailActivity.this, R.style.dialog, imageUrls).show();
                        }
                    });
                }
                break;
            case R.id.iv_feedback:
                // checkLogin returning false ends the tap before the feedback screen opens.
                if (!LoginUtils.checkLogin(this)) {
                    break;
                }
                Intent intent1 = new Intent(this, AppFeedActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "意见反馈");
                bundle1.putString("fragmentName", "GoodsFeedBackFragment");
                bundle1.putString("gid", goodsInfo.getItemSourceId());
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            default:
                break;
        }
        // Reports every click, including ids that fall to default.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 提交收藏去请求
     */
    protected void sumbitCollect() {
        // Needs an item with both an id and a title. Otherwise it toasts a failure and starts no
        // request.
        if (goodsInfo == null || TextUtils.isEmpty(goodsInfo.getItemSourceId()) || TextUtils.isEmpty(goodsInfo.getTitle())) {
            ToastUtils.showToast(this, "收藏失败,请稍后再试");
            return;
        }

        LoadingHelper.showLoading(this);
        // Sends extraInfo, whose collection flag showGoodsExtraDetailUpdate keeps current, along
        // with the item.
        mPresenter.loadGoodsDetailWithExtra(this, goodsInfo, extraInfo);
    }

    protected void goToShopCoupon() {
        // Needs a shop id. Then taps within 500 ms of the last one are dropped before the loading
        // dialog and the detail request start.
        if (goodsInfo == null || TextUtils.isEmpty(goodsInfo.getShopId())) {
            ToastUtils.showToast(this, getString(R.string.shop_no_goods));
            return;
        }
        if (ClickUtils.isFastClick(500)) {
            return;
        }
        LoadingHelper.showLoading(this);
        mPresenter.loadGoodsDetail(this, goodsInfo);

    }

    /**
     * Shows a hint dialog. Its OK button opens the given item through GoodsUtil.openGoods with the
     * flag true.
     */
    protected void showGotoNotification(ShopGoodInfo info) {
        ClearSDdataDialog dialog = new ClearSDdataDialog(this, R.style.dialog, getString(R.string.hint),
                "活动马上开始，敬请期待喔~~~",
                new ClearSDdataDialog.OnOkListener() {
                    @Override
                    public void onOk(View view, String text) {
                        GoodsUtil.openGoods(BaseGoodsDetailActivity.this, info, true);
                    }
                });
        dialog.setOkButton(R.color.color_FF4848, "确定");
        dialog.setCancelButton(R.color.color_333333, "取消");
        dialog.show();
    }


    /**
     * Empty here. A tap on the release icon does only what a subclass override adds.
     */
    protected void clickReleaseGoods() {

    }

    /**
     * 判断商品是否可以操作
     */
    protected boolean isGoodsLose() {
        // Checks run in order and the first failing one blocks the action: login, a 200 ms
        // fast-click guard, a missing item, then an empty price with an error toast.
        if (!LoginUtils.checkLogin(this)) {
            return true;
        }

        if (ClickUtils.isFastClick(200)) {
            return true;
        }

        if (this.goodsInfo == null) {
            return true;
        }

        if (TextUtils.isEmpty(goodsInfo.getPrice())) {
            ToastUtils.showErrorToast(this, "商品已经过期，请联系管理员哦");
            return true;
        }
        return false;
    }

    /**
     * Number of marquee views built so far. Later pages are inserted at this offset.
     */
    int buyRecordCount;

    @Override
    public void showBuyRecords(List<GoodsBuyRecordBean> infoList, int currPage) {
        // An empty or null list returns without touching the marquee or the count. Null beans are
        // skipped, so the count matches the views actually built.
        if (infoList == null || infoList.size() == 0) return;
        ArrayList<View> list = new ArrayList<>();
        for (int i = 0; i < infoList.size(); i++) {
            GoodsBuyRecordBean bean = infoList.get(i);
            if (bean != null) {
                RelativeLayout viewHp = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.good_hot_item_view, null);
                ImageView head = (ImageView) viewHp.findViewById(R.id.iv_good_record_head);
                LoadImgUtils.loadHeadImage(this, head, bean.getHeadImg());
                TextView tv_userName = (TextView) viewHp.findViewById(R.id.tv_userName);
                tv_userName.setText(bean.getUserName() + " " + bean.getTime() + " " + getString(R.string.goods_details_buy_record));
                list.add(viewHp);
            }
        }

        // Page 0 replaces the marquee views and later pages append. For example, 5 views on page 0
        // set the count to 5, then 3 more go in at offset 5 and the count becomes 8.
        if (currPage == 0) {
            buyRecordCount = list.size();
            mUpView.setViews(list);
        } else {
            mUpView.addViews(list, buyRecordCount);
            buyRecordCount += list.size();
        }
    }

    //返回素材文案并设置素材文案ui
    public void showMaterial(String text) {
        // Non-empty text shows the material row with the main picture and the text, then reports
        // an exposure event. Empty text hides the row.
        if (!TextUtils.isEmpty(text)) {
            findViewById(R.id.line_material).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_material).setVisibility(View.VISIBLE);
            LoadImgUtils.loadImage(this, (ImageView) findViewById(R.id.iv_material_head),
                    goodsInfo.getPicture());
            ((TextView) findViewById(R.id.tv_material_text)).setText(text);
            // The try keeps an analytics failure from undoing the row that is already shown.
            try {
                if (goodsInfo != null) {
                    SensorsDataUtil.getInstance().trackExposure(new SensorsDataUtil.BigData()
                            .setShopGoodInfo(goodsInfo)
                            .setModel("802")
                            .setElement_name(text)
                            .setPageId("800"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            findViewById(R.id.line_material).setVisibility(View.GONE);
            findViewById(R.id.rl_material).setVisibility(View.GONE);
        }
    }

    protected SpannableString getSpannableString(String text) {
        // The character at index 4 gets 14 dp in the system medium face, and index 5 to the end
        // gets 15 dp in the other medium face. For example, a text of length 9 styles index 4,
        // then indexes 5 to 8.
        SpannableString spanString = new SpannableString(text);
        try {
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(14, true);
            AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(15, true);
            spanString.setSpan(span, 4, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            spanString.setSpan(span2, 5, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            Typeface systemMedium = FontUtil.getSystemMediumTypeface();
            Typeface mediumBebas = FontUtil.getMediumTypeface(App.getAppContext());
            spanString.setSpan(new CustomTypefaceSpan("", systemMedium), 4, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new CustomTypefaceSpan("", mediumBebas), 5, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return spanString;
    }

    protected SpannableString getDiscountsSpannable(String text) {
        try {
            // Splits at the first "元" or, failing that, the first "折". The part before uses the
            // medium display face and the rest the system face. For example, "8.5折" splits at 3.
            int splitIndex = 0;
            if (text.contains("元")) {
                splitIndex = text.indexOf("元");
            } else if (text.contains("折")) {
                // With neither marker the split stays 0, so the first span is empty and the whole
                // text uses the system face.
                splitIndex = text.indexOf("折");
            }
            SpannableString spanString = new SpannableString(text);
            Typeface systemMedium = FontUtil.getSystemMediumTypeface();
            Typeface mediumBebas = FontUtil.getMediumTypeface(App.getAppContext());
            spanString.setSpan(new CustomTypefaceSpan("", mediumBebas), 0, splitIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new CustomTypefaceSpan("", systemMedium), splitIndex, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return spanString;
        } catch (Exception e) {
            e.printStackTrace();
            // A null text makes contains throw. The catch then returns an empty SpannableString
            // instead of failing.
            return new SpannableString(text == null ? "" : text);
        }
    }

    @Override
    public void showDetailImage(String imageDetailContent) {
        // A url intercepted by the adapter takes priority and is loaded through detailPresenter.
        // The method returns without looking at imageDetailContent.
        if (!TextUtils.isEmpty(detailAdapter.getInterceptedUrl())) {
            detailPresenter.loadWebDetailImages(this, detailAdapter.getInterceptedUrl(), goodsInfo);
            return;
        }
        if (TextUtils.isEmpty(imageDetailContent)) {
            return;
        }
        AppLog.debug("GoodsDetail", "========showImgWebSuccess=======");
    }

    @Override
    public void showDetailImages(List<String> data) {
        AppLog.debug("GoodsDetail", "========showDeImgSuccess=======");
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).endsWith("gif")) {
                continue;
            }
            if ("4".equals(goodsInfo.getItemSource())) {
                images.add(ClickUtils.formatImageUrl(data.get(i)));
            } else {
                if (LoadImgUtils.isImageUrl(ClickUtils.formatImageUrl(data.get(i)))) {
                    images.add(ClickUtils.formatImageUrl(data.get(i)));
                }
            }
        }

        // The adapter receives the list even when it is empty. Only a non-empty list is saved into
        // the item's existing image details, creating the A bean when missing.
        detailAdapter.setDetailImages(images);
        if (images.size() != 0) {
            GoodsImgDetailBean imgDetail = goodsInfo.getPicUrls();
            if (imgDetail != null) {
                GoodsImgDetailBean.Bean detailBean = imgDetail.getA();
                if (detailBean == null) {
                    detailBean = new GoodsImgDetailBean.Bean(images);
                } else {
                    detailBean.setContent(images);
                }
                imgDetail.setA(detailBean);
            }
        }
    }


    /**
     * Gives the price texts the same medium faces used by the spannable helpers.
     */
    protected void setTextStyle() {
        textview_original.setTypeface(FontUtil.getMediumTypeface(this));
        tv_original_text.setTypeface(FontUtil.getSystemMediumTypeface());
        tv_discount_price_yuan.setTypeface(FontUtil.getMediumTypeface(this));
    }


    /**
     * Parses the evaluates JSON and fills the describe, logistics and seller rows from the first
     * three entries. A parse failure or an empty list leaves the rows untouched.
     */
    protected void showSellerEvaluate(ShopGoodInfo goodsInfo) {
        String evaluates = goodsInfo.getEvaluates();
        if (TextUtils.isEmpty(evaluates)) return;
        ArrayList<EvaluatesBean> beans = null;
        try {
            beans = (ArrayList<EvaluatesBean>) JsonUtil.parseList(evaluates, EvaluatesBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int textColor = ContextCompat.getColor(this, R.color.color_FF3000);
        if (beans == null || beans.size() == 0) return;
        for (int i = 0; i < beans.size(); i++) {
            EvaluatesBean bean = beans.get(i);
            bean.getLevelText();
            switch (i) {
                case 0:
                    // The colour starts at the title length plus the three spaces, so only the
                    // score is coloured. For example, a 2-character title colours from index 5.
                    tv_describe.setText(StringUtils2.getColorText(bean.getTitle().length() + 3, bean.getTitle() + "   " + bean.getScore(), textColor));
                    break;
                case 1:
                    tv_logistics.setText(StringUtils2.getColorText(bean.getTitle().length() + 3, bean.getTitle() + "   " + bean.getScore(), textColor));
                    break;
                case 2:
                    tv_sellel.setText(StringUtils2.getColorText(bean.getTitle().length() + 3, bean.getTitle() + "   " + bean.getScore(), textColor));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showGoodsExtraDetail(GoodsExtraDetailInfo extraDetailInfo) {
        if (extraDetailInfo != null) {
            extraInfo = extraDetailInfo;
            showGoodsExtraDetailUpdate(extraDetailInfo);
            showMaterial(extraDetailInfo.getShareContent());
        }
    }

    /**
     * Click events carry page id "800" and the given module id. Exceptions are swallowed, so
     * analytics cannot break click handling.
     */
    private void trackClick(String elementName, String modelId) {
        try {
            if (goodsInfo != null) {
                SensorsDataUtil.getInstance().trackClick(
                        new SensorsDataUtil.BigData()
                                .setShopGoodInfo(goodsInfo)
                                .setModel(modelId)
                                .setElement_name(elementName)
                                .setPageId("800"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onStart() {
        // Reports the page start on every onStart. onPause reports the matching end.
        super.onStart();
        try {
            SensorsDataUtil.getInstance().trackPageStart(SensorsDataUtil.createBigData()
                    .setShopGoodInfo(goodsInfo)
                    .setPageId("800"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            SensorsDataUtil.getInstance().trackPageEnd(SensorsDataUtil.createBigData()
                    .setShopGoodInfo(goodsInfo)
                    .setPageId("800"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Supplies Glide preload data for the detail list. It returns urls only for adapter items of
     * type 4, which are cast to ImageItem.
     */
    private class GoodsImagePreloader implements ListPreloader.PreloadModelProvider<String> {
        @NonNull
        @Override
        public List<String> getPreloadItems(int position) {
            // Positions past the adapter's data give an empty list rather than an index error.
            if (detailAdapter.getData().size() <= position) return Collections.emptyList();

            MultiItemEntity itemEntity = (MultiItemEntity) detailAdapter.getData().get(position);
            if (itemEntity.getItemType() != 4) {
                return Collections.emptyList();
            }

            GoodsDetailNewAdapter.ImageItem imageItem = (GoodsDetailNewAdapter.ImageItem) itemEntity;
            String url = imageItem.getImageUrl();
            if (TextUtils.isEmpty(url)) return Collections.emptyList();
            return Collections.singletonList(url);
        }

        @Nullable
        @Override
        public RequestBuilder<?> getPreloadRequestBuilder(@NonNull String url) {
            // Preloads bypass the memory cache, keep the decoded resource on disk, and use
            // Integer.MIN_VALUE as Glide's original-size marker for both dimensions.
            return Glide.with(BaseGoodsDetailActivity.this)
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }
    }

}
