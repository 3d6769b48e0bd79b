/*
 * Shows a goods detail screen on top of BaseGoodsDetailActivity. The static entry points pick a
 * target from the goods' item source and a cached degrade config: this activity,
 * CommonGoodsDetailNewActivity, or a Flutter page. Inside, a two-column grid RecyclerView holds a
 * detail title, detail content and a recommend title followed by recommended goods. The tab
 * layout, app bar offset and list scroll are kept in step, so the selected tab follows what is on
 * screen and a tab tap scrolls to the matching title. Price, coupon and share texts are first
 * filled from the passed goods, then recomputed from the commission returned by the tkl fetch,
 * which is kept in the commission field so every later recomputation prefers it.
 */
package com.jf.my.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.taobao.windvane.util.DPUtil;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.velnovia.miyuan.style.util.FontUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.idlefish.flutterboost.containers.MyBoostFlutterActivity;
import com.jf.my.Module.common.Dialog.GuideSearchCouponFifthDialog;
import com.jf.my.Module.common.Dialog.GuideSearchCouponFourthDialog;
import com.jf.my.Module.common.Dialog.GuideSearchCouponSeventhDialog;
import com.jf.my.Module.common.Dialog.GuideSearchCouponSixthDialog;
import com.jf.my.Module.common.View.BaseCustomTabEntity;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.R;
import com.jf.my.adapter.GoodsDetailNewAdapter;
import com.jf.my.goods.shopping.presenter.GoodsDetailPresenter;
import com.jf.my.goods.shopping.ui.BaseGoodsDetailActivity;
import com.jf.my.goods.shopping.ui.CommonGoodsDetailNewActivity;
import com.jf.my.main.model.DeviceIdModel;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.DegradePageByMarkBean;
import com.jf.my.pojo.GoodsExtraDetailInfo;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.SystemConfigBean;
import com.jf.my.pojo.UserInfo;
import com.jf.my.pojo.goods.ConsumerProtectionBean;
import com.jf.my.pojo.goods.TKLBean;
import com.jf.my.pojo.request.RequestReleaseGoods;
import com.jf.my.pojo.requestbodybean.RequestGoodsLike;
import com.jf.my.user.UserSession;
import com.jf.my.utils.AppConfig;
import com.jf.my.utils.ConfigCache;
import com.jf.my.utils.DialogQueue;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.JsonUtil;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.PriceUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.SystemConfigCache;
import com.jf.my.utils.SystemConfigCache2;
import com.jf.my.utils.TaobaoUtil;
import com.jf.my.utils.UrlUtils;
import com.jf.my.utils.ViewUtils;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.action.RxAction;
import com.jf.my.view.GoodsDetailNewWebView;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情New
 *
 * 商品详情页(详情列表+推荐)
 */

public class GoodsDetailNewActivity extends BaseGoodsDetailActivity<GoodsDetailPresenter> {

    /**
     * Holds the detail web view while it loads. loadDetailWeb adds it as the only child, and both
     * onDetailReady and onDestroy remove child 0.
     */
    @BindView(R.id.fl_web_container)
    FrameLayout flWebContainer;

    @BindView(R.id.ll_hot_sell_rank)
    LinearLayout llHotSellRank;

    @BindView(R.id.tv_hot_sell_rank)
    TextView tvHotSellRank;

    @BindView(R.id.tv_hot_sell_rank_name)
    TextView tvHotSellRankName;

    /**
     * Raw list of tab entities, one per tabTitles entry, built in initTabs and handed to
     * tablayout.
     */
    ArrayList mTabEntities = new ArrayList();

    /**
     * Commission taken from the tkl response in hideLoadingView. While it is non-empty,
     * updateBuyText, trackClick, setEstimateData, setUPdateData and clickToShareMoney use it in
     * place of the goods' own commission. It starts empty, so those methods fall back to goodsInfo
     * until the fetch succeeds.
     */
    protected String commission ="";

    /**
     * Set from the "miyuan_isShowGuide" extra in initBundle and read by addUrgencyViews to decide
     * whether the guide dialogs may show.
     */
    private boolean isShowGuide;

    /**
     * Same routing as openDetailWithGuide, with the guide dialogs turned off.
     */
    public static void openDetail(Context context, ShopGoodInfo shopGoodInfo) {
        openDetailWithGuide(context,shopGoodInfo,false);
    }

    /**
     * Routes to a detail screen, and does nothing for null goods. Native goods (as judged by
     * StringUtils2.isNativeGoods) open this activity unless the "goods_detail" degrade config has
     * load mode 2, which sends them to Flutter. Non-native sources "2" to "5" go through
     * openCommonDetail, and any other source opens the Flutter page.
     */
    public static void openDetailWithGuide(Context context, ShopGoodInfo shopGoodInfo,boolean isShowGuide) {
        if (shopGoodInfo != null) {
            //未传递item_source时默认为1
            if (TextUtils.isEmpty(shopGoodInfo.getItemSource()) || "0".equals(shopGoodInfo.getItemSource())) {
                // Writes to the caller's object, so the defaulted source of "1" stays on it after
                // this call.
                shopGoodInfo.setItemSource("1");
            }
            // The source is already defaulted here, so an item that came in with no source is
            // tested as source "1".
            if (StringUtils2.isNativeGoods(shopGoodInfo)) {
                DegradePageByMarkBean degradePage = ConfigCache.getInstance().getDegradePage("goods_detail");
                // A missing config counts as load mode 0, which keeps the native page.
                if (degradePage != null && degradePage.getLoadMode() == 2) {
                    openFlutterDetail(context, shopGoodInfo,isShowGuide);
                } else {
                    int degradePageType = degradePage != null ? degradePage.getLoadMode() : 0;
                    // The extras keys "GOODSBEAN" and "miyuan_isShowGuide" must match the keys
                    // this activity and its base class read back in initBundle.
                    Intent intent = new Intent(context, GoodsDetailNewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("GOODSBEAN", shopGoodInfo);
                    bundle.putBoolean("miyuan_isShowGuide",isShowGuide);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            } else {
                if ("2".equals(shopGoodInfo.getItemSource())
                        || "4".equals(shopGoodInfo.getItemSource())
                        || "3".equals(shopGoodInfo.getItemSource())
                        || "5".equals(shopGoodInfo.getItemSource())
                        ) {
                    // Source "5" needs a logged-in user and a completed ensurePddAuth check before
                    // any page opens. The other three sources open the common detail page
                    // directly.
                    if("5".equals(shopGoodInfo.getItemSource())){
                        // The context is cast to Activity here and to LifecycleProvider below, so
                        // a caller passing any other kind of Context with source "5" gets a
                        // ClassCastException. When the user is not logged in, nothing opens.
                        if (LoginUtils.isLoggedIn((Activity) context,true)) {
                            GoodsUtil.ensurePddAuth((LifecycleProvider) context, new MyAction.Three<Boolean, String, String>() {
                                @Override
                                public void onResult(Boolean authed, String pddPid, String pddMemberId) {
                                    // When not authorized, only the filing dialog is shown with
                                    // the returned pid and member id. Its callback is empty, so
                                    // the detail page does not open on this path.
                                    if (!authed) {
                                        GoodsUtil.showPddFilingDialog((Activity) context, pddPid, pddMemberId, new MyAction.One<String>() {
                                            @Override
                                            public void onResult(String cancelLabel) {

                                            }
                                        });
                                    } else {
                                        openCommonDetail(context,shopGoodInfo,isShowGuide);
                                    }
                                }
                            });
                        }
                    }else{
                        openCommonDetail(context,shopGoodInfo,isShowGuide);
                    }
                } else {
                    openFlutterDetail(context, shopGoodInfo,isShowGuide);
                }
            }
        }
    }

    /**
     * Follows the same rule as the native branch, but reads the "goods_detail_common" degrade
     * config and targets CommonGoodsDetailNewActivity. Load mode 2 switches to the Flutter page.
     */
    public static void openCommonDetail(Context context, ShopGoodInfo shopGoodInfo,boolean isShowGuide){
        DegradePageByMarkBean degradePage = ConfigCache.getInstance().getDegradePage("goods_detail_common");

        if (degradePage != null && degradePage.getLoadMode() == 2) {
            openFlutterDetail(context, shopGoodInfo,isShowGuide);
        } else {
            int degradePageType = degradePage != null ? degradePage.getLoadMode() : 0;
            Intent intent2 = new Intent(context, CommonGoodsDetailNewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("GOODSBEAN", shopGoodInfo);
            bundle.putBoolean("miyuan_isShowGuide",isShowGuide);
            intent2.putExtras(bundle);
            context.startActivity(intent2);
        }
    }

    /**
     * The Flutter route receives the goods serialized to a JSON string under "goodsInfo" and the
     * guide flag as the string "1" or "0" under "showGuide". The page opens at "/goodsDetailPage"
     * with a new engine and an opaque background.
     */
    public static void openFlutterDetail(Context context, ShopGoodInfo shopGoodInfo,boolean isShowGuide){
        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsInfo", JsonUtil.toJson(shopGoodInfo));
        params.put("showGuide", isShowGuide?"1":"0");
        //开启商品详情的flutter页面 showGuide
        Intent intent = MyBoostFlutterActivity.withNewEngine().url("/goodsDetailPage").params(params).backgroundMode(BoostFlutterActivity.BackgroundMode.opaque).build(context);
        context.startActivity(intent);
    }

    /**
     * Returns early without goods. Otherwise the recommend request is started first, then the base
     * initData runs, then the presenter's collect toggle, whose result comes back through
     * showGoodsCollectState.
     */
    @Override
    protected void initData(boolean isRefresh) {
        if (goodsInfo == null) return;
        refreshAllData();
        super.initData(isRefresh);
        mPresenter.toggleGoodsCollect(this, goodsInfo, isRefresh);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads isShowGuide, so the guide dialogs only appear if initBundle has already filled
        // that field by this point.
        addUrgencyViews();
    }

    /**
     * 满足条件时延迟依次弹出新手引导弹框
     */
    private void addUrgencyViews() {
        //已登录、未展示过引导且需要展示引导
        if (LoginUtils.isLoggedIn(this, false) && !UserSession.isSearchCouponGuideShown() && isShowGuide) {
            // Waits 1000 ms on the base handler, then skips everything if the activity is
            // finishing, so dialogs are never built for a closing window. The queue is reset first
            // to drop earlier entries, then the four guide dialogs are enqueued with orders 1 to 4
            // so they show one after another.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        GuideSearchCouponFourthDialog guideSeconDialog = new GuideSearchCouponFourthDialog(GoodsDetailNewActivity.this);
                        guideSeconDialog.setOrder(1);
                        GuideSearchCouponFifthDialog guideSecondeDialog = new GuideSearchCouponFifthDialog(GoodsDetailNewActivity.this);
                        guideSecondeDialog.setOrder(2);
                        GuideSearchCouponSixthDialog guideFourthDialog = new GuideSearchCouponSixthDialog(GoodsDetailNewActivity.this);
                        guideFourthDialog.setOrder(3);
                        GuideSearchCouponSeventhDialog guideSixthDialog = new GuideSearchCouponSeventhDialog(GoodsDetailNewActivity.this);
                        guideSixthDialog.setOrder(4);

                        DialogQueue.getInstance().reset();
                        DialogQueue.getInstance().enqueue(guideSeconDialog);
                        DialogQueue.getInstance().enqueue(guideSecondeDialog);
                        DialogQueue.getInstance().enqueue(guideFourthDialog);
                        DialogQueue.getInstance().enqueue(guideSixthDialog);
                    }
                }
            }, 1000);
        }
    }

    /**
     * Reads the guide flag after the base class has parsed its own extras. A missing extras bundle
     * leaves isShowGuide false.
     */
    @Override
    protected void initBundle() {
        super.initBundle();
        if (extras != null) {
            isShowGuide = extras.getBoolean("miyuan_isShowGuide",false);
        }
    }

    @Override
    protected void initView() {
        // The title tab row and the status bar view start fully transparent; updateTitleAlpha
        // fades them in as the app bar scrolls.
        super.initView();
        initTabs();
        re_tab.setAlpha(0);
        view_bar.setAlpha(0);
        // Fires on every layout pass until view_bar has a measured height. It then gives the
        // toolbar llTitle's measured height once and removes itself, so the collapsed toolbar
        // covers the whole title area.
        llTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    if (view_bar.getMeasuredHeight() > 0) {
                        llTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
                        layoutParams.height = llTitle.getMeasuredHeight();
                        toolbar.setLayoutParams(layoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Opens the hot-sale ranking page. The "hot.sale.link" config value is the base URL, and
        // subdivisionRank, subdivisionId and subdivisionName are appended as query parameters;
        // rank and name are URL-encoded, the id is passed as is. The page title is the subdivision
        // name followed by "热销榜".
        llHotSellRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadingHelper.showLoading(GoodsDetailNewActivity.this);
                SystemConfigCache.getInstance().loadConfig(GoodsDetailNewActivity.this, "hot.sale.link", new RxAction.One<SystemConfigBean>(GoodsDetailNewActivity.this) {
                    @Override
                    protected void onCallBack(SystemConfigBean result) {
                        // Loading is dismissed before the null check, so a null config result
                        // closes the spinner with no page opened and no click report.
                        LoadingHelper.dismissLoading();

                        if (result != null) {
                            String sysValue = result.getSysValue();
                            ShowWebActivity.openWithTitle(GoodsDetailNewActivity.this,
                                    String.format("%s?subdivisionRank=%s&subdivisionId=%s&subdivisionName=%s",
                                            sysValue,
                                            UrlUtils.encode(extraInfo.getSubdivisionRank()),
                                            extraInfo.getSubdivisionId(),
                                            UrlUtils.encode(extraInfo.getSubdivisionName())), extraInfo.getSubdivisionName() + "热销榜");

                            //神策埋点
                            SensorsDataUtil.getInstance().reportClick(new SensorsDataUtil.BigData().setShopGoodInfo(goodsInfo).setModel("804").setElement_name("").setPageId("800"));
                        }
                    }
                });
            }
        });
    }

    @Override
    protected GoodsDetailNewAdapter initDetailAdapter() {
        // Two spans per row: recommended goods take one span each, and full-width rows such as
        // titles and detail content take both.
        rvGoodsDetail.setLayoutManager(new GridLayoutManager(this, 2));
        rvGoodsDetail.addItemDecoration(new RecyclerView.ItemDecoration() {
            int dp10 = DPUtil.dip2px(10);
            int dp8 = DPUtil.dip2px(8);
            int dp6 = DPUtil.dip2px(6);
            int dp7 = DPUtil.dip2px(7);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                if (layoutParams.getSpanSize() == 2) {
                    outRect.top = 0;
                    outRect.bottom = 0;
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    outRect.top = dp7;
                    outRect.bottom = 0;
                    if (layoutParams.getSpanIndex() % 2 == 0) {
                        outRect.left = dp8;
                        outRect.right = dp6 / 2;
                    } else {
                        outRect.left = dp6 / 2;
                        outRect.right = dp8;
                    }
                }
            }
        });
        // 条目类型: 0 推荐标题, 1 推荐商品, 2 详情标题, 5 详情网页
        List<MultiItemEntity> data = new ArrayList<>();
        // Starts with the detail title (type 2) at data index 0 and the recommend title (type 0)
        // at index 1. Recommended goods are later inserted right after the type-0 title, and
        // scrolling and tab sync find both titles by type.
        data.add(new GoodsDetailNewAdapter.TitleItem(2, "商品详细"));
        data.add(new GoodsDetailNewAdapter.TitleItem(0, getString(R.string.goods_detail_my_recommend), true));
        detailAdapter = new GoodsDetailNewAdapter(data, true);
        rvGoodsDetail.setAdapter(detailAdapter);
        detailAdapter.setOnCallBack(new GoodsDetailNewAdapter.OnCallBack() {
            @Override
            public void onUrlIntercepted(String url) {
                // Intercepted links are ignored while detailPresenter is null.
                if(detailPresenter!=null) {
                    detailPresenter.openLink(GoodsDetailNewActivity.this, url, goodsInfo);
                }
            }

            @Override
            public void onDetailReady() {
                // Posted to the UI thread because it changes the view tree. Once the detail
                // content is ready, the loading web view in flWebContainer is dropped and the
                // container hidden. The child-count check makes repeat calls harmless.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (flWebContainer != null && flWebContainer.getChildCount() > 0) {
                            flWebContainer.removeViewAt(0);
                            flWebContainer.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
        // Runs after detailAdapter is assigned, because the config callback reads the adapter to
        // rename the recommend title.
        loadRecommendTitle();

        return detailAdapter;
    }

    private void initTabs() {
        // One tab per entry in tabTitles, with no icons. Tab index 0 is the top, 1 the detail
        // title, and 2 the recommend title, as scrollToSection expects.
        for (int i = 0; i < tabTitles.length; i++) {
            mTabEntities.add(new BaseCustomTabEntity(tabTitles[i], 0, 0));
        }
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                scrollToSection(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        tablayout.setTabData(mTabEntities);
    }

    /**
     * Scans all items for the two title types and converts each data index to an adapter position
     * by adding the header count; if a type appears twice, the last one wins. A missing title
     * leaves its position at 0, so that tab scrolls to the top. Example: one header with titles at
     * data 0 and 1 gives a detail position of 1 and a recommend position of 2.
     */
    private void scrollToSection(int section) {
        List<MultiItemEntity> data = detailAdapter.getData();
        int detailI = 0;
        int recommendI = 0;
        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity multiItemEntity = data.get(i);
            if (multiItemEntity instanceof GoodsDetailNewAdapter.TitleItem) {
                GoodsDetailNewAdapter.TitleItem titleItem = (GoodsDetailNewAdapter.TitleItem) multiItemEntity;
                if (titleItem.getItemType() == 0) {
                    recommendI = detailAdapter.getHeaderLayoutCount() + i;
                } else if (titleItem.getItemType() == 2) {
                    detailI = detailAdapter.getHeaderLayoutCount() + i;
                }
            }
        }

        GridLayoutManager layoutManager = (GridLayoutManager) rvGoodsDetail.getLayoutManager();
        switch (section) {
            case 1: // 商品详细
                // Cleared so that the offset callback caused by collapsing the app bar below does
                // not force the tab back to 0. That callback sets the flag back to true.
                skipTabSwitch = false;
                appBarLayout.setExpanded(false, false);
                rvGoodsDetail.scrollToPosition(detailI);
                // scrollToPosition alone only brings the item into view. The offset call pins the
                // title to the top edge.
                layoutManager.scrollToPositionWithOffset(detailI, 0);// 跳转位置偏移
                break;
            case 2: // 推荐
                skipTabSwitch = false;
                appBarLayout.setExpanded(false, false);
                rvGoodsDetail.scrollToPosition(recommendI);
                layoutManager.scrollToPositionWithOffset(recommendI, 0);// 跳转位置偏移
                break;
            default: // 最顶部
                // Tab 0 expands the app bar again without animation and returns the list to
                // position 0.
                appBarLayout.setExpanded(true, false);
                rvGoodsDetail.scrollToPosition(0);
                layoutManager.scrollToPositionWithOffset(0, 0);// 跳转位置偏移
                break;
        }
    }

    @Override
    protected void initViewData(ShopGoodInfo shopGoodInfo) {
        if(shopGoodInfo==null)return;
        setGoodsAdImg(shopGoodInfo);

        if (!TextUtils.isEmpty(shopGoodInfo.getComeFrom())) {
            goodsInfo.setComeFrom(shopGoodInfo.getComeFrom());
        }

        if (!TextUtils.isEmpty(shopGoodInfo.getItemPicture())) {//商品图片
            goodsInfo.setItemPicture(shopGoodInfo.getItemPicture());
        }

        if (!StringUtils2.isBlank(shopGoodInfo.getTitle())) {//标题
            goodsInfo.setTitle(shopGoodInfo.getTitle());
        }

        if (!StringUtils2.isBlank(shopGoodInfo.getVoucherPrice())) {//券后价
            goodsInfo.setVoucherPrice(shopGoodInfo.getVoucherPrice());
            textview_original.setText(PriceUtils.formatPrice(shopGoodInfo.getVoucherPrice()));
        }

        if (!TextUtils.isEmpty(shopGoodInfo.getExtendJson())) {//额外信息
            goodsInfo.setExtendJson(shopGoodInfo.getExtendJson());
        }

        // The description row is hidden only when both the passed goods and goodsInfo lack a
        // description. An existing goodsInfo description is kept over the passed one.
        if (StringUtils2.isBlank(shopGoodInfo.getItemDesc()) && StringUtils2.isBlank(goodsInfo.getItemDesc())) {//是否包含描述
            rl_desc.setVisibility(View.GONE);
            line_desc.setVisibility(View.GONE);
        } else {
            rl_desc.setVisibility(View.VISIBLE);
            line_desc.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(goodsInfo.getItemDesc())) {
                goodsInfo.setItemDesc(shopGoodInfo.getItemDesc());
            }
            tv_desc.setTypeface(FontUtil.getDefaultTypeface());
            // A zero width means the row has not been measured yet. The text is set after the
            // first layout pass, and the listener removes itself on that pass.
            if (rl_desc.getMeasuredWidth() == 0) {//尚未测量时等布局完成后再设置描述
                rl_desc.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (rl_desc != null) {
                            rl_desc.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            tv_desc.setText(goodsInfo.getItemDesc());
                        }
                    }
                });
            } else {
                tv_desc.setText(goodsInfo.getItemDesc());
            }
        }


        // A shop type of 0 leaves the shop icon and the title icon unchanged.
        if (shopGoodInfo.getShopType() != 0) {
            goodsInfo.setShopType(shopGoodInfo.getShopType());
            iv_taobao.setImageResource(GoodsUtil.getDetailIcon(shopGoodInfo));
            if (!StringUtils2.isBlank(shopGoodInfo.getTitle())) {//标题
                StringUtils2.setTitleWithIcon(iv_taobao, title, shopGoodInfo.getTitle());
            }
        }


        // The release button shows only for a release permission of exactly 1; any other value
        // hides it.
        if (UserSession.getCurrentUser().getReleasePermission() == 1) {
            findViewById(com.jf.my.R.id.iv_release_goods).setVisibility(View.VISIBLE);
        } else {
            findViewById(com.jf.my.R.id.iv_release_goods).setVisibility(View.GONE);
        }

        if (!StringUtils2.isBlank(shopGoodInfo.getPrice())) {//原价
            goodsInfo.setPrice(shopGoodInfo.getPrice());
            text_two.setText(PriceUtils.formatPlainPrice(shopGoodInfo.getPrice()));
            // setFlags replaces all paint flags, so the original price keeps only strike-through
            // and anti-aliasing.
            text_two.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        // The sales text is only filled while the view is still empty, so the first non-zero value
        // shown stays.
        if (!StringUtils2.isEmptyOrZero(shopGoodInfo.getSaleMonthV2()) && TextUtils.isEmpty(momVolume.getText())) {//多长时间销量
            goodsInfo.setSaleMonthV2(shopGoodInfo.getSaleMonthV2());
            momVolume.setText(StringUtils2.formatSaleMonth(this,shopGoodInfo.getSaleMonthV2()));
        }

        if (!StringUtils2.isBlank(shopGoodInfo.getShopName())) {//店铺名称
            shop_name.setTypeface(FontUtil.getDefaultTypeface());
            shop_name.setText(shopGoodInfo.getShopName());

            goodsInfo.setShopName(shopGoodInfo.getShopName());
        }

        if (!StringUtils2.isBlank(shopGoodInfo.getSellerPicture())) {//店铺图片
            shopGoodInfo.setSellerPicture(shopGoodInfo.getSellerPicture());
            LoadImgUtils.loadSellerImage(this, shop_img, shopGoodInfo.getSellerPicture());
        }
        //添加优惠券时间
        if (TextUtils.isEmpty(tv_coupon_time.getText())) {
            // When the coupon-time view is still empty it gets either both dates or the fixed
            // placeholder text. Once it holds text, it is only replaced when both dates are
            // present, so missing dates never overwrite a shown range.
            if (!TextUtils.isEmpty(shopGoodInfo.getCouponStartTime()) && !TextUtils.isEmpty(shopGoodInfo.getCouponEndTime())) {
                tv_coupon_time.setText("有效日期" + shopGoodInfo.getCouponStartTime() + "至 " + shopGoodInfo.getCouponEndTime());
            } else {
                tv_coupon_time.setText("D I S C O U N T  C O U P O N");
            }
        } else {
            if (!TextUtils.isEmpty(shopGoodInfo.getCouponStartTime()) && !TextUtils.isEmpty(shopGoodInfo.getCouponEndTime())) {
                tv_coupon_time.setText("有效日期 " + shopGoodInfo.getCouponStartTime() + " 至 " + shopGoodInfo.getCouponEndTime());
            }
        }

        // Stores the subsidy only when the commission is a valid number, and resets the share
        // button to the plain share text.
        if (!TextUtils.isEmpty(shopGoodInfo.getSubsidiesPrice()) && PriceUtils.isValidNumber(shopGoodInfo.getCommission())) {//补贴
            goodsInfo.setSubsidiesPrice(shopGoodInfo.getSubsidiesPrice());
            tv_Share_the_money.setText(getString(R.string.now_share));
        }

        if (!TextUtils.isEmpty(shopGoodInfo.getCommission()) && PriceUtils.isValidNumber(shopGoodInfo.getCommission())) {//佣金
            goodsInfo.setCommission(shopGoodInfo.getCommission());
        }

        // The coupon view appears only with a non-blank coupon price. The buy button is refreshed
        // right away, using whatever commission and subsidy goodsInfo holds at this point.
        if (!StringUtils2.isBlank(shopGoodInfo.getCouponPrice())) {//设置优惠券价格
            goodsInfo.setCouponPrice(shopGoodInfo.getCouponPrice());
            arv_prise.setVisibility(View.VISIBLE);
            SpannableString create = getDiscountsSpannable(getString(R.string.coupon_price, PriceUtils.formatCouponPrice(shopGoodInfo.getCouponPrice())));
            coupon_prise.setText(create);
            //更新购买按钮文案
            updateBuyText(goodsInfo.getCommission(), goodsInfo.getCouponPrice(), goodsInfo.getSubsidiesPrice());
        }

        // Users whose partner value is empty or "0" get the plain share text, plus the plain buy
        // text when there is no coupon. Other users get commission-based share and buy texts and
        // estimate data. The estimate data is set whether or not a commission is present.
        if (TextUtils.isEmpty(UserSession.loadUserInfo(this).getPartner()) || "0".equals(UserSession.loadUserInfo(this).getPartner())) {
            tv_Share_the_money.setText(getString(R.string.now_share));
            if (!PriceUtils.hasCoupon(shopGoodInfo.getCouponPrice())) {//没有优惠券
                tv_buy.setText(getString(R.string.immediately_buy));
            }
        } else {
            if (!StringUtils2.isBlank(shopGoodInfo.getCommission())) {
                goodsInfo.setCommission(shopGoodInfo.getCommission());
                updateBuyText(goodsInfo.getCommission(), goodsInfo.getCouponPrice(), goodsInfo.getSubsidiesPrice());
                trackClick(goodsInfo.getCommission(), goodsInfo.getSubsidiesPrice());
                setEstimateData();
            } else {
                setEstimateData();
            }
        }
        // Always runs last, so the update data sees every field copied above.
        setUPdateData();
    }

    //更新立即购买按钮文案
    private void updateBuyText(String commission, String price, String subsidiesPrice) {
        if (!TextUtils.isEmpty(this.commission)){
            commission = this.commission;
        }

        UserInfo userInfo = UserSession.getCurrentUser();
        if (!LoginUtils.isLoggedIn(this, false)) {
            tv_buy.setText(getString(R.string.immediately_buy));
        } else {
            String moneyReward = getString(R.string.immediately_buy_discounts, PriceUtils.formatSum(PriceUtils.roundPrice("" + PriceUtils.calcTotal(userInfo.getCalculationRate(), commission, price)), PriceUtils.calcRate(userInfo.getCalculationRate(), subsidiesPrice)));
            SpannableString create = getSpannableString(moneyReward);
            tv_buy.setText(create);
        }
    }

    /**
     * 更新分享赚按钮文案及收益数据
     */
    private void trackClick(String strCommission, String subsidiesPrice) {
        // Same override rule as updateBuyText: the commission from the tkl response wins over the
        // argument.
        if (!TextUtils.isEmpty(this.commission)){
            strCommission = this.commission;
        }
        UserInfo userInfo = UserSession.getCurrentUser();
        if (!LoginUtils.isLoggedIn(this, false)) {
            tv_Share_the_money.setText(getString(R.string.now_share));
        } else {
            //获取返利金额
            String shareRebate = PriceUtils.calcRate(userInfo.getCalculationRate(), subsidiesPrice);
            // When calcShareMoney returns an empty string, the share button keeps its current
            // text, but the income data below is still updated.
            String formatCommission = PriceUtils.calcShareMoney(userInfo.getCalculationRate(), strCommission);
            if (!TextUtils.isEmpty(formatCommission)) {
                String moneyReward = getString(R.string.goods_share_moeny, PriceUtils.formatSum(formatCommission, shareRebate));
                SpannableString create = getSpannableString(moneyReward);
                tv_Share_the_money.setText(create);
            }
            // Income data gets only the subsidy-based rebate, and only when LoginUtils allows
            // income to be shown.
            if (LoginUtils.canShowIncome(this)) {
                setAllIncomeData(shareRebate);
            }
        }
    }

    /**
     * 预估收入模块，优先使用接口返回的佣金
     */
    @Override
    protected void setEstimateData() {
        // The commission is only pushed into goodsInfo when gduv_view exists, so the base estimate
        // reads the tkl commission instead of the list value.
        if(gduv_view != null && !TextUtils.isEmpty(commission)) {
            goodsInfo.setCommission(commission);
        }
        super.setEstimateData();
    }

    /**
     * 更新预估收入数据，优先使用接口返回的佣金
     */
    @Override
    protected void setUPdateData() {
        // The tkl commission is applied only when a share value is configured in
        // AppConfig.shareConfig.
        if (!TextUtils.isEmpty(AppConfig.shareConfig.shareValue) && !TextUtils.isEmpty(commission)) {
            goodsInfo.setCommission(commission);
        }
        super.setUPdateData();
    }

    /**
     * 显示收藏状态前先更新服务说明和评价
     */
    @Override
    public void showGoodsCollectState(ShopGoodInfo shopGoodInfo, boolean isCollect, boolean isKefu) {
        // A null result is ignored. Otherwise service tags and seller ratings are refreshed from
        // the same object before the base class shows the collect state.
        if(shopGoodInfo==null)return;
        updateExtraInfo(shopGoodInfo);
        super.showGoodsCollectState(shopGoodInfo,isCollect,isKefu);
    }

    /**
     * 添加背景的图片
     *
     * @param bannerImages 轮播图
     */
    @Override
    protected void addPictureToBanner(List<String> bannerImages) {
        // Changes the caller's list in place: the goods' main picture, passed through fixImageUrl,
        // becomes the first banner image.
        bannerImages.add(0, StringUtils2.fixImageUrl(goodsInfo.getPicture()));
    }

    public void updateExtraInfo(ShopGoodInfo extraInfo) {
        //更新服务说明字段
        showConsumerProtection(extraInfo);

        //更新评论字段
        showSellerEvaluate(extraInfo);
    }

    /**
     * 服务说明
     */
    private void showConsumerProtection(ShopGoodInfo extraInfo) {
        // The service tags come as a JSON array of ConsumerProtectionBean. An empty string, a
        // parse failure or an empty list hides the row.
        String servers = extraInfo.getConsumerProtection();
        if (TextUtils.isEmpty(servers)) {
            ll_fw.setVisibility(View.GONE);
        }
        ArrayList<ConsumerProtectionBean> list = null;
        try {
            if (!TextUtils.isEmpty(servers)) {
                list = (ArrayList<ConsumerProtectionBean>) JsonUtil.fromJsonList(servers, ConsumerProtectionBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (list == null || list.size() == 0) {
            ll_fw.setVisibility(View.GONE);
            return;
        }

        ll_fw.setVisibility(View.VISIBLE);

        if (list != null && list.size() != 0) {
            //先移除老数据
            ll_fw.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                // At most the first four tags are drawn, each as an icon followed by 12sp text.
                // The text padding of 6 is in pixels, not dp.
                if (i < 4) {//只显示4个,多余的舍弃
                    LinearLayout ll = new LinearLayout(this);
                    ll.setPadding(itemPadding, 0, 0, 0);
                    ll.setGravity(Gravity.CENTER_VERTICAL);
                    ConsumerProtectionBean bean = list.get(i);
                    //添加文字
                    TextView textView = new TextView(this);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(12);
                    textView.setTextColor(ContextCompat.getColor(this, R.color.color_A9ADB6));
                    textView.setText(bean.getTitle());
                    textView.setPadding(6, 0, 0, 0);
                    //添加图标
                    ImageView imageView = new ImageView(this);
                    imageView.setImageResource(R.drawable.goods_describe);
                    //添加图标到线性布局
                    ll.addView(imageView);
                    ll.addView(textView);
                    //把线性布局添加到主页面
                    ll_fw.addView(ll);
                }
            }
        }
    }

    /**
     * 点击了分享赚钱
     */
    @Override
    protected void clickToShareMoney() {
        // Unauthorized users get the auth dialog, and goods marked lost stop here. Without a tkl
        // yet, this tap only builds one: the callback stores it but does not open the share
        // screen. ShareMoneyActivity opens on a later tap, once tklBean is set.
        TaobaoUtil.checkAuthThen(this, new MyAction.One<Boolean>() {
            @Override
            public void onResult(Boolean notAuth) {
                if (notAuth) {
                    TaobaoUtil.showAuthorDialog(GoodsDetailNewActivity.this);
                } else {
                    if (isGoodsLose()) return;
                    if (goodsInfo != null) {
                        // Attaches the current banner images so the share screen can use them.
                        goodsInfo.setAdImgUrl(bannerImages);
                    }
                    if (tklBean == null) {
                        LoadingHelper.showLoading(GoodsDetailNewActivity.this, "");
                        //那么去构造tkl
                        GoodsUtil.shareTkl(GoodsDetailNewActivity.this, goodsInfo, new MyAction.OnResult<TKLBean>() {
                            @Override
                            public void onResult(TKLBean tklBean1) {//构造成功
                                tklBean = tklBean1;
                            }

                            @Override
                            public void onResult() {
                            }
                        });
                    } else {
                        // Gives the share screen the commission from the tkl response rather than
                        // the list value.
                        if (!TextUtils.isEmpty(commission)){//如果从接口获取佣金不为空，则使用接口佣金
                            goodsInfo.setCommission(commission);
                        }
                        ShareMoneyActivity.start(GoodsDetailNewActivity.this, goodsInfo, tklBean);
                    }
                }
            }
        });
    }

    @Override
    protected void clickReleaseGoods() {
        RequestReleaseGoods requestReleaseGoods = new RequestReleaseGoods();
        // The release request carries only the item source id; the presenter sends it.
        requestReleaseGoods.setItemId(goodsInfo.getItemSourceId());
        mPresenter.releaseGoods(this, requestReleaseGoods);
    }

    @Override
    protected void buy(int requestType) {
        // Checks authorization, goods loss and grab type 1 first, in that order. Goods with no
        // material get a link built by shareWithJumpDialog, except source "11" goods with a
        // comeFrom value. Otherwise the presenter copies the material. requestType is not read
        // here.
        TaobaoUtil.checkAuthThen(this, new MyAction.One<Boolean>() {
            @Override
            public void onResult(Boolean notAuth) {
                if (notAuth) {
                    TaobaoUtil.showAuthorDialog(GoodsDetailNewActivity.this);
                } else {
                    if (isGoodsLose()) return;
                    if (goodsInfo.getGrab_type() == 1) {
                        showGotoNotification(goodsInfo);
                        return;
                    }
                    // The build-link path is taken when material is empty and the goods are not
                    // source "11" with a comeFrom. Example: source "11", comeFrom set and material
                    // empty goes to the else branch, where comeFrom becomes the material.
                    if (TextUtils.isEmpty(goodsInfo.material)
                            && (!"11".equals(goodsInfo.getItemSource())
                            || TextUtils.isEmpty(goodsInfo.getComeFrom()))) {//先去构造它的口令
                        GoodsUtil.shareWithJumpDialog(GoodsDetailNewActivity.this, goodsInfo, true);
                    } else {
                        // For source "11" goods with comeFrom, comeFrom always replaces the
                        // material, even when one already exists.
                        if ("11".equals(goodsInfo.getItemSource()) && !TextUtils.isEmpty(goodsInfo.getComeFrom())) {
                            goodsInfo.material = goodsInfo.getComeFrom();
                        }
                        mPresenter.copyText(GoodsDetailNewActivity.this, goodsInfo.getItemSourceId(), goodsInfo.material);
                    }
                }
            }
        });
        // Runs right after the auth check is started, without waiting for its callback.
        LogUtil.debug("test", "advModel: " + AppConfig.AdvValues.advModel + " sAdvPosition: " + AppConfig.AdvValues.advPosition + " sAdvTitle: " + AppConfig.AdvValues.advTitle);
    }

    @Override
    public void hideLoadingView() {
        // Skips the fetch once a tkl is held, which is also the case after onActivityResult stores
        // one. The fetch needs a logged-in user, a non-empty title and a passed auth check.
        // Loading is dismissed in doFinally, so it closes on both success and error.
        if (tklBean != null) return;
        if (LoginUtils.isLoggedIn(this, false) && !TextUtils.isEmpty(goodsInfo.getTitle())) {
            TaobaoUtil.checkAuthThen(this, new MyAction.One<Boolean>() {
                @Override
                public void onResult(Boolean notAuth) {
                    if (!notAuth) {
                        GoodsUtil.fetchTkl(GoodsDetailNewActivity.this, goodsInfo)
                                .doFinally(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        LoadingHelper.dismissLoading();
                                    }
                                })
                                .subscribe(new DataObserver<TKLBean>(false) {
                                    @Override
                                    protected void onSuccess(TKLBean tklBean) {
                                        onTklLoaded(tklBean);
                                    }

                                    protected void onTklLoaded(TKLBean tklBean) {
                                        GoodsDetailNewActivity.this.tklBean = tklBean;
                                        // A non-empty tkl commission is saved to the field first,
                                        // so that trackClick, updateBuyText and setEstimateData,
                                        // which all prefer the field, show it.
                                        if (!TextUtils.isEmpty(tklBean.getCommission())) {
                                            commission = tklBean.getCommission();
                                            goodsInfo.setCommission(tklBean.getCommission());
                                            trackClick(goodsInfo.getCommission(), goodsInfo.getSubsidiesPrice());
                                            updateBuyText(goodsInfo.getCommission(), goodsInfo.getCouponPrice(), goodsInfo.getSubsidiesPrice());
                                            setEstimateData();
                                        }
                                        // The max commission only refreshes the update data, and
                                        // it does not change the commission field.
                                        if (!TextUtils.isEmpty(tklBean.getMaxCommission())) {
                                            goodsInfo.setMaxCommission(tklBean.getMaxCommission());
                                            setUPdateData();
                                        }
                                    }
                                });
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK and a non-null "tkl" extra replaces the held tkl.
        // Other results leave it unchanged.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    TKLBean tklBean = (TKLBean) data.getSerializableExtra("tkl");
                    if (tklBean != null) {
                        this.tklBean = tklBean;//使用返回的tkl数据
                    }
                }
            }
        }
    }

    /**
     * Sizes character 2 at 20sp and characters 3 to the end at 23sp. Example: a text of length 5
     * gets 20sp on index 2 and 23sp on indices 3 and 4. Text shorter than 3 characters throws
     * inside the try and comes back with the spans not applied.
     */
    private SpannableString createDiscountSpannable(String moneyText) {
        SpannableString create = new SpannableString(moneyText);
        try {
            AbsoluteSizeSpan appMoney = new AbsoluteSizeSpan(20, true);
            AbsoluteSizeSpan money = new AbsoluteSizeSpan(23, true);
            create.setSpan(appMoney, 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            create.setSpan(money, 3, create.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return create;
    }
    /**
     * Becomes true on the first vertical scroll of the list. Until then, the list's scroll offset
     * is left out of the go-to-top check.
     */
    private boolean hasScrolled;
    //加载推荐商品
    public void refreshAllData() {
        if(goodsInfo==null)return;
        String oaid = DeviceIdModel.getInstance().getOaid(this);
        RequestGoodsLike requestGoodsLike =new RequestGoodsLike();
        requestGoodsLike.setItemSourceId(goodsInfo.getItemSourceId());
        requestGoodsLike.setDeviceType("OAID");
        requestGoodsLike.setDeviceValue(oaid);
        com.jf.my.network.RetrofitManager.getInstance().getCommonService()
                .getObserveGuessLike(requestGoodsLike)
                .compose(ResponseFunctions.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new DataObserver<List<ShopGoodInfo>>() {
                    @Override
                    protected void onSuccess(List<ShopGoodInfo> data) {
                        onRecommendLoaded(data);
                    }

                    @Override
                    protected void onError(String code, String errorMsg) {
                        // 推荐请求失败，仍然需要刷新 header 状态
                        refreshRecommendHeader();
                    }

                    protected void onRecommendLoaded(List<ShopGoodInfo> list) {
                        removeRecommendItems();
                        appendRecommendItems(list);//添加推荐
                        refreshRecommendHeader();
                    }
                });
    }

    private void appendRecommendItems(List<ShopGoodInfo> list) {
        // The new goods go right after the recommend title, in list order. Without a recommend
        // title, the list is dropped.
        int recommendTitlePosition = detailAdapter.findPositionOfType(0);
        if (recommendTitlePosition >= 0) {
            // 在推荐 Title 后插入推荐商品项
            List<MultiItemEntity> goodsList = new ArrayList<>();
            for (ShopGoodInfo shopGoodInfo : list) {
                goodsList.add(new GoodsDetailNewAdapter.GoodsItem(shopGoodInfo));
            }
            detailAdapter.addData(recommendTitlePosition + 1, goodsList);
        }
    }

    /**
     * 移除所有推荐商品项
     */
    private void removeRecommendItems() {
        // Removes only the run of type-1 goods directly after the recommend title, editing the
        // adapter's list in place. The range notify with the header offset keeps the RecyclerView
        // in step. Example: one header, title at data 1 and goods at 2 to 4 gives 3 items removed
        // and a notify starting at position 3.
        int recommendTitlePosition = detailAdapter.findPositionOfType(0);
        if (recommendTitlePosition >= 0) {
            List<MultiItemEntity> data = detailAdapter.getData();
            int removeCount = 0;
            // 移除推荐 Title 之后连续的推荐商品项
            if (recommendTitlePosition < data.size() - 1) {
                for (int i = recommendTitlePosition + 1; i < data.size(); i++) {
                    if (data.get(i).getItemType() == 1) {
                        data.remove(i);
                        i--;
                        removeCount++;
                    } else {
                        break;
                    }
                }

                if (removeCount > 0) {
                    detailAdapter.notifyItemRangeRemoved(detailAdapter.getHeaderLayoutCount() + recommendTitlePosition + 1, removeCount);
                }
            }
        }
    }

    @Override
    protected void onRvScroll(RecyclerView recyclerView, int dx, int dy) {
        if(dy!=0){
            hasScrolled = true;
        }
        GridLayoutManager lm = (GridLayoutManager) rvGoodsDetail.getLayoutManager();
        int firstVisibleItem = lm.findFirstVisibleItemPosition();

        // 使用类型字段查找 Title 位置
        List<MultiItemEntity> data = detailAdapter.getData();
        int detailTitlePosition = 0;
        int recommendTitlePosition = 0;
        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity item = data.get(i);
            if (item instanceof GoodsDetailNewAdapter.TitleItem) {
                GoodsDetailNewAdapter.TitleItem titleItem = (GoodsDetailNewAdapter.TitleItem) item;
                if (titleItem.getItemType() == 0) {
                    recommendTitlePosition = detailAdapter.getHeaderLayoutCount() + i;
                } else if (titleItem.getItemType() == 2) {
                    detailTitlePosition = detailAdapter.getHeaderLayoutCount() + i;
                }
            }
        }

        int currentTab = tablayout.getCurrentTab();

        if (firstVisibleItem < detailTitlePosition) {
            // 如果当前位置小于商品详情，就显示第0个
            if (currentTab != 0) {
                tablayout.setCurrentTab(0);
            }
        } else if (firstVisibleItem < recommendTitlePosition) {
            // 还未到推荐，显示商品详情
            if (currentTab != 1) {
                tablayout.setCurrentTab(1);
            }
        } else {
            // 否则显示推荐
            if (currentTab != 2) {
                tablayout.setCurrentTab(2);
            }
        }

        //整体滚动一定距离出现返回置顶按钮
        if (Math.abs(appBarOffset) + (hasScrolled?rvGoodsDetail.computeVerticalScrollOffset():0) > 1000) {
            go_top.setVisibility(View.VISIBLE);
        } else {
            go_top.setVisibility(View.GONE);
        }

        // RecyclerView 滚动时也需要追踪商品曝光
        trackGoodsExposure();
    }

    /**
     * True by default, so app bar movement resets the tab to 0. scrollToSection clears it for one
     * callback, so the collapse it causes does not undo the tab tap.
     */
    private boolean skipTabSwitch = true;
    /**
     * Keyed by a good's 0-based index inside the recommended block, so each index is reported once
     * per activity instance. The map is not cleared when recommendations reload, so an index
     * already reported stays reported.
     */
    private SparseArray<Boolean> exposedPositions = new SparseArray<>();
    @Override
    protected void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // 当 verticalOffset 为 0 时，AppBarLayout 展开；当 verticalOffset 等于 -AppBarLayout.getTotalScrollRange() 时，AppBarLayout 完全折叠
        //修改toolbar色值
        updateTitleAlpha(-verticalOffset);
        if (skipTabSwitch) {
            if (tablayout.getCurrentTab()!=0) {
                tablayout.setCurrentTab(0);
            }
        } else {
            skipTabSwitch = true;
        }
        if (-verticalOffset > 1000) {
            go_top.setVisibility(View.VISIBLE);
        } else {
            go_top.setVisibility(View.GONE);
        }

        // Check if the AppBarLayout is collapsed (fully scrolled up)
        if (appBarLayout.getTotalScrollRange() > 0) {
            int tabIndex = tablayout.getCurrentTab();
            if (appBarLayout.getTotalScrollRange() > -verticalOffset) {
                if (tabIndex != 0) {
                    tablayout.setCurrentTab(0);
                }
            } else if (appBarLayout.getTotalScrollRange() == -verticalOffset) {
                if (tabIndex != 1) {
                    tablayout.setCurrentTab(1);
                }
            }
        }

        // AppBarLayout offset 变化 track 商品曝光
        trackGoodsExposure();
    }

    /**
     * 顶部颜色改变
     */
    private boolean isTitleTransparent = true;
    /**
     * Alpha is the collapse amount divided by halfScreenHeight; for example, 250 px of 1000 gives
     * 0.25. Below 5 px the tab row is hidden and fully transparent. Past halfScreenHeight, full
     * opacity is set only once the fade branch has cleared isTitleTransparent.
     */
    private void updateTitleAlpha(int verticalScroll) {
        float alpha = verticalScroll / (float) halfScreenHeight;
        if (halfScreenHeight > verticalScroll) {
            if (verticalScroll <5) {
                re_tab.setVisibility(View.GONE);
                re_tab.setAlpha(0);
                view_bar.setAlpha(0);

                re_tab.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                view_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            }else {
                if (re_tab.getVisibility() == View.GONE) {
                    re_tab.setVisibility(View.VISIBLE);
                }
                re_tab.setAlpha(alpha);
                view_bar.setAlpha(alpha);
                isTitleTransparent = false;
            }
        } else {
            if (re_tab.getVisibility() == View.GONE) {
                re_tab.setVisibility(View.VISIBLE);
            }
            if (!isTitleTransparent) {
                re_tab.setAlpha(1);
                view_bar.setAlpha(1);
                re_tab.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                view_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            }
        }
    }

    @Override
    public void showDetailImage(String url) {
        super.showDetailImage(url);
        loadDetailWeb(url);
    }

    /**
     * Posted so the check runs after pending adapter changes are laid out. A web view is added
     * only when a type-5 item exists, the adapter has not loaded one yet, and the container is
     * empty, so repeat calls never add a second view. It fills the container until onDetailReady
     * removes it.
     */
    private void loadDetailWeb(final String url) {
        rvGoodsDetail.post(new Runnable() {
            @Override
            public void run() {
                boolean hasWebItem = false;
                List<MultiItemEntity> data = detailAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getItemType() == 5) {
                        hasWebItem = true;
                    }
                }
                if (hasWebItem && !detailAdapter.isWebLoaded() && flWebContainer != null && flWebContainer.getChildCount() == 0) {
                    flWebContainer.setVisibility(View.VISIBLE);
                    GoodsDetailNewWebView webView = new GoodsDetailNewWebView(GoodsDetailNewActivity.this);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    flWebContainer.addView(webView, layoutParams);
                    detailAdapter.loadWebView(webView, url);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaches the web view before the base teardown. flWebContainer must be bound here, or
        // this line throws.
        if (flWebContainer.getChildCount() > 0) {
            flWebContainer.removeViewAt(0);
        }
        super.onDestroy();
    }

    /**
     * 加载推荐栏位标题配置
     */
    private void loadRecommendTitle() {
        // An empty or missing config value keeps the default recommend title. The position must be
        // above 0 and inside the list, so a recommend title at data index 0 would not be renamed.
        SystemConfigCache2.fetchConfig(this, "ITEM_DETAILS_RECOMMENDED_TITLE", new MyAction.One<SystemConfigBean>() {
            @Override
            public void onResult(SystemConfigBean bean) {
                if (bean == null || TextUtils.isEmpty(bean.getSysValue())) {
                    return;
                }
                int position = detailAdapter.findPositionOfType(0);
                List<MultiItemEntity> data = detailAdapter.getData();
                if (position > 0 && position < data.size()) {
                    GoodsDetailNewAdapter.TitleItem titleItem = (GoodsDetailNewAdapter.TitleItem) data.get(position);
                    titleItem.setTitle(bean.getSysValue());
                    detailAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * 调整推荐 header 状态
     */
    private void refreshRecommendHeader() {
        // Hides the recommend title's label when any recommended good is present and shows it when
        // none are, notifying only on a real change. The last type-0 item found is treated as the
        // title, and any exception, such as a failed cast, is logged and swallowed.
        try {
            List<MultiItemEntity> data = detailAdapter.getData();

            // 在data中找到推荐 Title 位置
            int recommendIndex = -1;

            // 这里检查是否有任意商品项，如果有则隐藏title
            boolean hasGoodsItem = false;
            for (int i = 0; i < data.size(); i++) {
                MultiItemEntity item = data.get(i);
                if (item.getItemType() == 1) {
                    hasGoodsItem = true;
                } else if (item.getItemType() == 0) {
                    recommendIndex = i;
                }
            }

            // 调整推荐 header 在缓存数据中的状态
            if (recommendIndex >= 0) {
                GoodsDetailNewAdapter.TitleItem recommendHeader = (GoodsDetailNewAdapter.TitleItem) data.get(recommendIndex);
                if (hasGoodsItem && recommendHeader.isTitleVisible()) {
                    // 隐藏推荐小标题
                    recommendHeader.setTitleVisible(false);
                    detailAdapter.notifyItemChanged(recommendIndex);
                }
                if (!hasGoodsItem && !recommendHeader.isTitleVisible()) {
                    // 显示推荐小标题
                    recommendHeader.setTitleVisible(true);
                    detailAdapter.notifyItemChanged(recommendIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 追踪可见商品曝光
     */
    public void trackGoodsExposure() {
        // Walks the children the layout manager has attached and subtracts the header count to get
        // data indices. It reports only type-1 items that ViewUtils counts as visible on screen.
        // The reported position is 1-based: with the title at data 1 and a good at data 4,
        // goodsCount is 2 and the position sent is "3".
        if (rvGoodsDetail.getLayoutManager() instanceof GridLayoutManager) {
            try {
                GridLayoutManager layoutManager = (GridLayoutManager) rvGoodsDetail.getLayoutManager();

                // 遍历可见子项，对推荐商品项上报曝光
                int goodsCount = 0;
                List<MultiItemEntity> data = detailAdapter.getData();
                int recommendTitlePosition = detailAdapter.findPositionOfType(0);
                for (int i = 0; i < layoutManager.getChildCount(); i++) {
                    View child = layoutManager.getChildAt(i);
                    int position = layoutManager.getPosition(child) - detailAdapter.getHeaderLayoutCount();
                    if (position >= 0 && position < data.size()) {
                        if (data.get(position).getItemType() == 1) {
                            if (ViewUtils.isVisibleOnScreen(child)) {
                                ShopGoodInfo shopGoodInfo = ((GoodsDetailNewAdapter.GoodsItem) detailAdapter.getItem(position)).getGoodsInfo();
                                goodsCount = position - recommendTitlePosition - 1;
                                if (exposedPositions.get(goodsCount) == null || !exposedPositions.get(goodsCount)) {
                                    SensorsDataUtil.getInstance().reportExposure(new SensorsDataUtil.BigData().setShopGoodInfo(shopGoodInfo)
                                            .setModel("803")
                                            .setPosition(String.valueOf(goodsCount + 1))
                                            .setPageId("800"));
                                    exposedPositions.put(goodsCount, true);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void showGoodsExtraDetail(GoodsExtraDetailInfo extraDetailInfo) {
        super.showGoodsExtraDetail(extraDetailInfo);
        // The hot-sell rank row shows only when a subdivision id is present. The click handler in
        // initView later reads the same subdivision fields from extraInfo.
        if (TextUtils.isEmpty(extraDetailInfo.getSubdivisionId())) {
            llHotSellRank.setVisibility(View.GONE);
        } else {
            llHotSellRank.setVisibility(View.VISIBLE);
            tvHotSellRankName.setText(extraDetailInfo.getSubdivisionName());
            tvHotSellRank.setText(extraDetailInfo.getSubdivisionRank());
        }
    }
}
