/*
 * Binds the home page's top section in a RecyclerView, where each row is an ItemEntity whose type
 * picks one of seven layouts registered in the constructor and whose content object is read as the
 * matching data type in bindEntity. Category pagers, ranking pagers, goods grids, banners and
 * image modules each have a bind method that reuses any nested adapter already on the recycled
 * view and mostly just swaps in new data. A second path, exposeEntity, is driven by callers with
 * an item and its bound view, and sends analytics events through SensorsDataUtil. The SparseArray
 * flag fields keep those events to one report until clearExposureFlags empties them. Click
 * handlers open pages through the top activity from ActivityStack.
 */
package com.jf.my.home.adpater;

import android.app.Activity;
import android.taobao.windvane.util.DPUtil;
import android.taobao.windvane.util.ScreenUtil;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.R;
import com.jf.my.adapter.HomeNewCategoryAdapter;
import com.jf.my.pojo.HomeBannerAndAdInfo;
import com.jf.my.pojo.HomeCategory;
import com.jf.my.pojo.HomeRecommendRank;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.NewUserModelInfo;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.SystemConfigBean;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.SystemConfigCache2;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.activity.ActivityStack;
import com.jf.my.utils.navigation.ImageJumpUtils;
import com.jf.my.view.AspectRatioImageView;
import com.jf.my.view.AspectRatioView;
import com.jf.my.view.GridItemDecoration;
import com.jf.my.view.GridSpacingItemDecoration;
import com.jf.my.view.HomeImageBanner;
import com.jf.my.view.ViewPagerScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.to.aboomy.banner.IndicatorView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class HomeNewTopAdapter extends BaseMultiItemQuickAdapter<HomeNewTopAdapter.ItemEntity,BaseViewHolder> {
    /**
     * Item type ids; each is mapped to its layout in the constructor and switched on in both
     * bindEntity and exposeEntity.
     */
    public static final int TYPE_CATEGORY = 1;
    public static final int TYPE_RANK = 2;
    public static final int TYPE_NEW_USER = 3;
    public static final int TYPE_DC_BANNER = 4;
    public static final int TYPE_DC_BANNER_AND_AD = 5;
    public static final int TYPE_DC_MODULE = 6;
    public static final int TYPE_OFFICIAL_BANNER = 7;

    /**
     * Exposure flags. The graphic, image and new-user maps only ever use key 0, so their events
     * fire once per adapter until cleared. The rank and category maps are keyed by ViewPager2 page
     * index. The banner, fixed-ad and banner-page maps are handed to the banner helpers.
     */
    private SparseArray<Boolean> graphicExposeFlags = new SparseArray();
    private SparseArray<Boolean> imageExposeFlags = new SparseArray();
    private SparseArray<Boolean> newUserExposeFlags = new SparseArray();
    private SparseArray<Boolean> rankExposeFlags = new SparseArray();
    private SparseArray<Boolean> bannerExposeFlags = new SparseArray();
    private SparseArray<Boolean> fixedAdExposeFlags = new SparseArray();
    private SparseArray<Boolean> categoryExposeFlags = new SparseArray();
    private SparseArray<Boolean> bannerPageExposeFlags = new SparseArray();
    /**
     * Height of one extra row of category icons, added for each row beyond the first two.
     */
    private int categoryItemHeight = SizeUtils.dp2px(68);
    /**
     * Pager height when a category page holds at most two rows of five icons.
     */
    private int categoryBaseHeight = SizeUtils.dp2px(128);
    /**
     * Extra pager height derived from the last category page in bindCategoryList and read while
     * paging in updateCategoryHeight.
     */
    private int extraHeight;


    /**
     * The list starts empty and rows arrive through the base adapter's data setters. The lifecycle
     * owner is handed to the banner views in bindOfficialBanner and bindDcBannerAndAd.
     */
    public HomeNewTopAdapter(LifecycleOwner lifecycleOwner) {
        super(new ArrayList<>());
        this.lifecycleOwner = lifecycleOwner;
        addItemType(TYPE_CATEGORY, R.layout.item_home_new_category);
        addItemType(TYPE_RANK, R.layout.item_home_new_rank);
        addItemType(TYPE_NEW_USER, R.layout.item_home_new_new_user);
        addItemType(TYPE_DC_BANNER, R.layout.item_home_new_dc_banner);
        addItemType(TYPE_DC_BANNER_AND_AD, R.layout.item_home_new_dc_banner_and_ad);
        addItemType(TYPE_DC_MODULE, R.layout.item_home_new_dc_module);
        addItemType(TYPE_OFFICIAL_BANNER, R.layout.item_home_new_official_banner);
    }

    private LifecycleOwner lifecycleOwner;

    @Override
    protected void convert(BaseViewHolder holder, ItemEntity o) {
        bindEntity(holder, o);
    }

    protected void bindEntity(BaseViewHolder holder, ItemEntity item){
        // Headers get a transparent background. A non-header row directly after a header gets the
        // rounded-top drawable, so the grey panel starts with rounded corners. Any other row,
        // including position 0 or a position outside the data, gets the flat grey fill.
        if (item.isHeader()){
            holder.itemView.setBackgroundColor(0x00000000);
        } else {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition > 0 && adapterPosition < getData().size() ){
                if (getData().get(adapterPosition - 1).isHeader()){
                    holder.itemView.setBackgroundResource(R.drawable.bg_f5f7f9_round_top_12dp);
                }else {
                    holder.itemView.setBackgroundColor(0xFFF5F7F9);
                }
            }else {
                holder.itemView.setBackgroundColor(0xFFF5F7F9);
            }
        }
        // The content must match the type: a List of HomeCategory for categories, a List of
        // HomeRecommendRank for ranks, NewUserModelInfo, ImageInfo for DC banners and modules,
        // HomeBannerAndAdInfo, and a List of ImageInfo for the official banner.
        switch (item.itemType){
            case TYPE_CATEGORY:
                bindCategoryList(holder, item);
                break;
            case TYPE_RANK:
                bindRank(holder, item.getContent());
                break;
            case TYPE_NEW_USER:
                bindNewUser(holder, item);
                break;
            case TYPE_DC_BANNER:
                bindImage(holder, item.getContent());
                break;
            case TYPE_DC_BANNER_AND_AD:
                bindDcBannerAndAd(holder, item);
                break;
            case TYPE_DC_MODULE:
                bindDcModule(holder, (ImageInfo) item.getContent());
                break;
            case TYPE_OFFICIAL_BANNER:
                bindOfficialBanner(holder, (List<ImageInfo>) item.getContent());
                break;
        }
    }

    private void bindOfficialBanner(BaseViewHolder holder, List<ImageInfo> adList) {
        int screenWidth = ScreenUtil.getScreenWidth();
        int margin = DPUtil.dip2px(12);

        // A null or empty list hides the row instead of removing it from the data.
        if (adList != null && adList.size() > 0) {
            holder.itemView.setVisibility(View.VISIBLE);
            AspectRatioView arv = holder.getView(R.id.arv_official);
            HomeImageBanner banner = holder.getView(R.id.balance_official);
            ImageInfo bannerInfo = adList.get(0);
            // The first image's size shapes the whole banner. The view spans the screen width
            // while pages are inset by margin on each side, so the ratio is screen width over the
            // image's height at the inset width. Example: screen 1080 px, margin 36 px and image
            // 1000×400 give 1080 / (1008 × 0.4) = 1080 / 403.2 ≈ 2.68. A zero or negative size
            // leaves the recycled view's previous ratio in place.
            float width = bannerInfo.getWidth();
            float height = bannerInfo.getHeight();
            if (width > 0 && height > 0){
                float v = screenWidth / ((screenWidth - margin * 2) * height / width);
                arv.setAspectRatio(v);
            }

            IndicatorView indicatorView = banner.getIndicatorView();
            if (indicatorView != null) {
                RelativeLayout.LayoutParams params = indicatorView.getParams();
                int rightMargin = DPUtil.dip2px(10f) + margin;
                // The indicator is moved to the right edge only when its margin differs, so repeat
                // binds of a recycled view skip the rule change and relayout.
                if (params.rightMargin != rightMargin) {
                    params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.rightMargin = rightMargin;
                    banner.getIndicatorView().requestLayout();
                }
            }

            // The page flags live on the adapter, so they outlast view recycling and are reset
            // only by clearExposureFlags.
            banner.setBigDataConfig(bannerPageExposeFlags,
                "100_1", "106");
            banner.setLifecycleOwner(lifecycleOwner);
            banner.setPageMargin(0, 0, margin);
            banner.setData(adList);

        }else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    private void bindCategoryList(BaseViewHolder holder, ItemEntity data) {
        List<HomeCategory> categories = (List<HomeCategory>) data.getContent();
        ViewPager2 vp = holder.getView(R.id.vp_home_category);
        FrameLayout categoryLayout = holder.getView(R.id.fl_category);
        LinearLayout categoryContainer = holder.getView(R.id.ll_category);
        ViewPagerScrollView categoryBarLine = holder.getView(R.id.vs_category_bar_line);
        // The ViewPager2 keeps its adapter across recycling, so the page-change callback is
        // registered only on the first bind; later binds update the compact flag on the existing
        // adapter. The callback captures the categories list and holder of the bind that created
        // it.
        HomeNewCategoryAdapter adapter = (HomeNewCategoryAdapter) vp.getAdapter();
        if (adapter == null) {
            adapter = new HomeNewCategoryAdapter(data.isExpanded());
            HomeNewCategoryAdapter finalCategoryAdapter = adapter;
            vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    // While paging, the outer frame's height is interpolated toward the taller
                    // last page and the bar line follows the scroll offset.
                    updateCategoryHeight(position, positionOffset, categoryLayout);
                    categoryBarLine.setLocation(finalCategoryAdapter.getItemCount(), position, positionOffset);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Each newly selected page reports its icons, once per page index through
                    // exposeCategory's flags.
                    exposeCategory(categories, holder.itemView);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);

                }
            });
        }else {
            adapter.setCompact(data.isExpanded());
        }
        // A single page needs no position bar.
        if(categories.size() > 1){
            categoryBarLine.setVisibility(View.VISIBLE);
        }else {
            categoryBarLine.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams barLineLayoutParams = (LinearLayout.LayoutParams) categoryBarLine.getLayoutParams();
        // The bar line is 15 dp per page; for example, three pages give 45 dp.
        barLineLayoutParams.width = SizeUtils.dp2px(15) * categories.size();

        adapter.setNewData(categories);
        // Only the last page decides the extra height, read back from the adapter after
        // setNewData.
        List<ImageInfo> vo = ((HomeCategory)adapter.getItem(adapter.getItemCount() - 1)).getVo();
        // 每行5个，超过两行时按多出的行数增加高度
        if(vo != null && vo.size() > 10) {
            // Example: 13 icons give ceil(13 / 5) = 3 rows, so extraHeight is one
            // categoryItemHeight; 10 or fewer icons fit the base height and skip this branch.
            int ceil = (int) Math.ceil(vo.size() / 5d);
            extraHeight = categoryItemHeight * (ceil - 2);
        }

        FrameLayout.LayoutParams vpLayoutParams = (FrameLayout.LayoutParams) vp.getLayoutParams();
        // The pager is sized for the tallest page. The outer frame is set below to the base height
        // and grows through updateCategoryHeight as the user pages toward the end.
        vpLayoutParams.height = categoryBaseHeight + extraHeight;
        LinearLayout.LayoutParams llLayoutParams = (LinearLayout.LayoutParams) categoryLayout.getLayoutParams();
        FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) categoryContainer.getLayoutParams();

        // expanded用于控制九宫格容器的外边距和背景
        // expanded：前一项为“新人专享”时距顶7dp，九宫格距左右12dp，底部间距6dp，背景为白色圆角
        // 非expanded：九宫格距左右0dp，首项距顶12dp、其余10dp，背景透明
        if (data.isExpanded()) {
            int adapterPosition = holder.getAdapterPosition();
            boolean previousIsNewUser = adapterPosition > 0
                && getData().get(adapterPosition - 1).getItemType() == HomeNewTopAdapter.TYPE_NEW_USER;
            contentParams.setMargins(SizeUtils.dp2px(12),
                previousIsNewUser ? SizeUtils.dp2px(7) : 0,
                SizeUtils.dp2px(12),
                SizeUtils.dp2px(6));
            categoryContainer.setBackgroundResource(R.drawable.bg_white_12dp);
            categoryContainer.setPadding(0, SizeUtils.dp2px(8), 0, 0);
            barLineLayoutParams.setMargins(0, SizeUtils.dp2px(5), 0, SizeUtils.dp2px(5));
        }else {
            categoryContainer.setPadding(0,0,0,0);
            if (holder.getAdapterPosition() == 0){
                contentParams.setMargins(0,SizeUtils.dp2px(12),0,0);
            }else {
                contentParams.setMargins(0,SizeUtils.dp2px(10),0,0);
            }
            categoryContainer.setBackgroundResource(R.color.transparent);
            barLineLayoutParams.setMargins(0, SizeUtils.dp2px(5), 0, SizeUtils.dp2px(0));
        }
        llLayoutParams.height = categoryBaseHeight;
        categoryLayout.setLayoutParams(llLayoutParams);
        categoryContainer.setLayoutParams(contentParams);
        vp.setLayoutParams(vpLayoutParams);
        categoryBarLine.setLayoutParams(barLineLayoutParams);

        vp.setAdapter(adapter);
    }

    /**
     * Grows the frame linearly with scroll progress. Position 0 with offset 0.5 gives
     * categoryBaseHeight plus half of extraHeight, and arriving at position 1 adds the full
     * extraHeight.
     */
    private void updateCategoryHeight(int position, float positionOffset, FrameLayout category) {
        LinearLayout.LayoutParams llLayoutParams = (LinearLayout.LayoutParams) category.getLayoutParams();
        llLayoutParams.height = (int) (categoryBaseHeight + extraHeight * (position + positionOffset));
        category.setLayoutParams(llLayoutParams);
    }

    private void bindRank(BaseViewHolder holder, Object entity) {
        List<HomeRecommendRank> ranks = (List<HomeRecommendRank>) entity;
        ViewPager2 rankContainer = holder.getView(R.id.vp_rank);
        ViewPagerScrollView barLine = holder.getView(R.id.vs_bar_line);
        MagicIndicator indicator = holder.getView(R.id.indicator);

        // The pager adapter and its callback are created once per recycled view. The callback
        // forwards scroll, selection and state changes to both the bar line and the
        // MagicIndicator, so they stay in step with the pages.
        HomeNewRankVpAdapter adapter = (HomeNewRankVpAdapter) rankContainer.getAdapter();
        if (adapter == null){
            adapter = new HomeNewRankVpAdapter();
            rankContainer.setAdapter(adapter);
            rankContainer.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    if (barLine != null && rankContainer.getAdapter() != null) {
                        barLine.setLocation(rankContainer.getAdapter().getItemCount(), position, positionOffset);
                    }
                    if (indicator != null) {
                        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    if (barLine != null && rankContainer.getAdapter() != null) {
                        barLine.setLocation(rankContainer.getAdapter().getItemCount(), position, 0);
                    }
                    if (indicator != null) {
                        indicator.onPageSelected(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (indicator != null) {
                        indicator.onPageScrollStateChanged(state);
                    }
                }
            });
        }
        adapter.setNewData(ranks);

        // The listener is set again on every bind, so it always refers to the current holder.
        holder.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreClick(holder.itemView);
            }
        });
        // The navigator is also built once. Later binds push the new rank list into its existing
        // RankNavigatorAdapter instead of rebuilding the tabs.
        CommonNavigator navigator = (CommonNavigator) indicator.getNavigator();
        if(navigator ==  null) {
            CommonNavigator commonNavigator = new CommonNavigator(mContext);
            commonNavigator.setInitStyle(3, true);
            commonNavigator.setScrollPivotX(0.5f);
            commonNavigator.setAdapter(new RankNavigatorAdapter(rankContainer, ranks));
            indicator.setNavigator(commonNavigator);
        }else {
            ((RankNavigatorAdapter)navigator.getAdapter()).updateRanks(ranks);
        }

        // The bar line is only shown when there is more than one rank page.
        if (ranks.size() > 1){
            barLine.setVisibility(View.VISIBLE);
        }else {
            barLine.setVisibility(View.GONE);
        }
    }

    /**
     * Tracks the tap, then looks up the ranking page address in the system config and opens it in
     * a web page. Nothing opens when the top activity is not an RxAppCompatActivity, since the
     * config fetch needs one.
     */
    private void onMoreClick(View view) {
        SensorsDataUtil.getInstance().trackView(new SensorsDataUtil.BigData()
                .setPageId("100_1")
                .setModel("126")
                .setElement_name("更多"), view);
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity instanceof RxAppCompatActivity) {
            SystemConfigCache2.fetchConfig((RxAppCompatActivity) topActivity, "HOME_PAGE_RANK", new MyAction.One<SystemConfigBean>() {

                @Override
                public void onResult(SystemConfigBean data) {
                    // A null config result falls back to a fixed address. The page opens on
                    // whichever activity is on top when the result arrives.
                    String url = data != null ? data.getSysValue() : "https://api.shop.example/api/h5/helper/list_recommend/#/index";
                    ShowWebActivity.openWithTitle(ActivityStack.getInstance().getTopActivity(), url, "");
                }
            });
        }

    }

    private void bindNewUser(BaseViewHolder holder, ItemEntity data) {
        NewUserModelInfo newUserModelInfo = (NewUserModelInfo) data.getContent();
        List<ShopGoodInfo> goodsList = newUserModelInfo.getGoodsList();
        RelativeLayout container = holder.getView(R.id.rl_new_user);
        ImageView bg = holder.getView(R.id.iv_bg);
        RecyclerView recyclerView = holder.getView(com.luck.picture.lib.R.id.recyclerView);
        LoadImgUtils.loadImage(mContext, bg, newUserModelInfo.getBgPicture());
        NewUserGoodsAdapter adapter = (NewUserGoodsAdapter) recyclerView.getAdapter();
        // The layout manager and spacing decoration are added only together with a new adapter, so
        // recycled views do not stack decorations.
        if (adapter == null){
            adapter = new NewUserGoodsAdapter();
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(GridSpacingItemDecoration.create(layoutManager
                , 0, mContext.getResources().getDimensionPixelSize(R.dimen.dp_3), false));
            recyclerView.setAdapter(adapter);
        }
        // Top padding is smaller when this row is first in the list.
        if (holder.getAdapterPosition() == 0){
            container.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(1.5f),
                SizeUtils.dp2px(12), 0);
        }else {
            container.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(9),
                SizeUtils.dp2px(12), 0);
        }
        // At most three goods are shown, one row of the three-column grid; a longer list is cut
        // with subList.
        adapter.setNewData(goodsList.size() > 3 ? goodsList.subList(0, 3) : goodsList);
        // Touches reaching the goods grid's own handling are passed to the item view, so a tap on
        // the grid can fire the row's click listener below. The item view's result is returned as
        // the grid's.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return holder.itemView.onTouchEvent(event);
            }
        });
        // Clicking the row opens its web address, then tracks the tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowWebActivity.openWithTitle(ActivityStack.getInstance().getTopActivity(), newUserModelInfo.getUrl(), "");
                SensorsDataUtil.getInstance().trackView(new SensorsDataUtil.BigData()
                        .setModel("121")
                        .setElement_name("背景图")
                        .setPageId("100_1"),
                    holder.itemView);
            }
        });
    }

    private void bindImage(BaseViewHolder holder, Object entity) {
        // Content that is not an ImageInfo leaves the row unbound.
        if (entity instanceof ImageInfo){
            ImageInfo imageInfo = (ImageInfo) entity;
            AspectRatioImageView iv = holder.getView(R.id.iv_picture);
            float width = imageInfo.getWidth();
            float height = imageInfo.getHeight();
            // With a known size, the view takes the image's ratio and the image is stretched to
            // fill it; for example, 750×300 gives 2.5. Without a size, ratio 0 and
            // adjustViewBounds let the loaded image set the height.
            boolean validSize = width != 0 && height != 0;
            if (validSize) {
                float aspectRatio = width / height;
                iv.setAspectRatio(aspectRatio);
                iv.setAdjustViewBounds(false);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
            }else {
                iv.setAspectRatio(0);
                iv.setAdjustViewBounds(true);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            LoadImgUtils.loadImage(mContext,iv, imageInfo.getPicture());
            // The click jumps first and then tracks with model 141, the same id this row's
            // exposure uses in trackDcModuleExposure.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageJumpUtils.jump(ActivityStack.getInstance().getTopActivity(), imageInfo);
                    SensorsDataUtil.getInstance().trackView(new SensorsDataUtil.BigData()
                            .setImageInfo(imageInfo)
                            .setPageId("100_1")
                            .setModel("141")
                            .setElement_name(imageInfo.getTitle()),
                        holder.itemView);
                }
            });
        }
    }

    private void bindDcBannerAndAd(BaseViewHolder holder, ItemEntity data) {
        HomeBannerAndAdInfo entity = (HomeBannerAndAdInfo) data.getContent();
        // Banner and two-image ad binding are shared with HomeNewRecommendAdapter. This adapter
        // passes its own bannerExposeFlags, so those flags are kept apart from the other
        // adapter's.
        HomeNewRecommendAdapter.bindBannerBlock(mContext, lifecycleOwner, holder, entity.getBannerList(), bannerExposeFlags);
        HomeNewRecommendAdapter.bindTwoImageAd(mContext, holder, entity.getFixedAdList());
        LinearLayout llContainer = holder.getView(R.id.ll_dc_banner_and_ad);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llContainer.getLayoutParams();
        // Expanded rows sit 1 dp closer to the row above; the side margins are 12 dp either way.
        if (data.isExpanded()) {
            layoutParams.setMargins(SizeUtils.dp2px(12), SizeUtils.dp2px(4), SizeUtils.dp2px(12), 0);
        } else {
            layoutParams.setMargins(SizeUtils.dp2px(12), SizeUtils.dp2px(5), SizeUtils.dp2px(12), 0);
        }
        llContainer.setLayoutParams(layoutParams);
    }

    private void bindDcModule(BaseViewHolder holder, ImageInfo info) {
        AspectRatioImageView iv = holder.getView(R.id.iv_top_dc);
        LoadImgUtils.setAspectRatio(iv, info.getWidth(), info.getHeight());
        LoadImgUtils.loadImage(mContext, iv, info.getPicture());
        RoundedImageView riv = holder.getView(R.id.riv_color_bg);
        riv.setBackgroundColor(StringUtils2.parseColor(info.getColorValue(), 0));
        RecyclerView recyclerView = holder.getView(R.id.rv_dc_module);
        // Display style 1 gives a two-column grid; any other style gives four columns.
        int spanCount = info.getDisplayStyle() == 1 ? 2 : 4;
        HomeNewDcModuleAdapter adapter = (HomeNewDcModuleAdapter) recyclerView.getAdapter();
        // On the first bind the grid gets its layout manager, a 3 dp spacing decoration and the
        // adapter. Later binds keep the decoration and replace the layout manager only when the
        // column count changed, since a recycled view may have been bound with the other style.
        if (adapter == null){
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
            recyclerView.addItemDecoration(new GridItemDecoration.Builder(mContext)
                .setColor(0)
                .setDividerSize((float) DPUtil.dip2px(3))
                .setSpacing((float) DPUtil.dip2px(3))
                .setIncludeEdge(false)
                .build());
            adapter = new HomeNewDcModuleAdapter();
            recyclerView.setAdapter(adapter);
        }else {
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager
                && ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount() != spanCount) {
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
            }
        }
        adapter.setItemsWithStyle(info.getGraphicInfoList(), info.getDisplayStyle());
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageJumpUtils.jump(ActivityStack.getInstance().getTopActivity(), info);
                SensorsDataUtil.getInstance().trackView(new SensorsDataUtil.BigData()
                        .setImageInfo(info)
                        .setPageId("100_1")
                        .setModel("142")
                        .setElement_name(info.getTitle()),
                    holder.itemView);
            }
        });

        // With no graphic items, both the grid and its colored backing are hidden, leaving only
        // the top image.
        if(info.getGraphicInfoList() == null || info.getGraphicInfoList().size() == 0) {
            recyclerView.setVisibility(View.GONE);
            riv.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            riv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each branch reads the same content type that bindEntity uses for that row. DC banner rows
     * report through trackDcModuleExposure and DC module rows through trackGraphicExposure.
     */
    public void exposeEntity(HomeNewTopAdapter.ItemEntity item, View itemView) {
        switch (item.getItemType()) {
            case TYPE_NEW_USER:
                trackNewUserExposure((NewUserModelInfo) item.getContent());
                break;
            case TYPE_DC_BANNER:
                trackDcModuleExposure((ImageInfo) item.getContent());
                break;
            case TYPE_DC_BANNER_AND_AD:
                exposeBannerAndAd((HomeBannerAndAdInfo) item.getContent(), itemView);
                break;
            case TYPE_RANK:
                exposeRank((List<HomeRecommendRank>) item.getContent(), itemView);
                break;
            case TYPE_DC_MODULE:
                trackGraphicExposure((ImageInfo) item.getContent());
                break;
            case TYPE_CATEGORY:
                exposeCategory((List<HomeCategory>) item.getContent(), itemView);
                break;
            case TYPE_OFFICIAL_BANNER:
                exposeOfficialBanner(itemView);
                break;

        }
    }

    /**
     * Passes reporting to the banner view, which was given bannerPageExposeFlags in
     * bindOfficialBanner.
     */
    private void exposeOfficialBanner(View itemView) {
        HomeImageBanner banner = itemView.findViewById(R.id.balance_official);
        banner.exposureView();
    }

    /**
     * Reports only the page the pager currently shows, once per page index. It returns without
     * tracking when the view has no pager, the current index is outside the list, the page has no
     * icons, or the page is already flagged.
     */
    private void exposeCategory(List<HomeCategory> categories, View itemView) {
        ViewPager2 vp = itemView.findViewById(R.id.vp_home_category);
        if (vp == null || categories == null){
            return;
        }
        int currentItem = vp.getCurrentItem();
        if (currentItem < 0 || currentItem >= categories.size()){
            return;
        }
        HomeCategory homeCategory = categories.get(currentItem);
        List<ImageInfo> imageInfoList = homeCategory.getVo();
        if (imageInfoList == null || imageInfoList.size() <= 0){
            return;
        }
        if (categoryExposeFlags.get(currentItem) != null && categoryExposeFlags.get(currentItem)){
            return;
        }

        for (int i = 0; i < imageInfoList.size(); i++) {
            ImageInfo info = imageInfoList.get(i);
            // Model ids are numbered from 1 by page, so the first page reports 103_1 and the
            // second 103_2. Positions count from 1 within the page.
            SensorsDataUtil.getInstance().track(new SensorsDataUtil.BigData()
                .setImageInfo(info)
                .setModel("103_" + (currentItem + 1))
                .setElement_name(info.getTitle())
                .setPosition(String.valueOf(i + 1))
                .setPageId("100_1"));
        }
        // The flag is set after the loop, so this page is not reported again until
        // clearExposureFlags.
        categoryExposeFlags.put(currentItem, true);
    }

    /**
     * The banner reports through its own view. The fixed ads go through the shared helper with
     * this adapter's fixedAdExposeFlags.
     */
    private void exposeBannerAndAd(HomeBannerAndAdInfo entity, View itemView) {
        if (entity == null || itemView == null){
            return;
        }
        HomeImageBanner banner = itemView.findViewById(R.id.banner);
        if (banner != null){
            banner.exposureView();
        }
        HomeNewRecommendAdapter.trackTwoImageExposure(entity.getFixedAdList(), fixedAdExposeFlags, 0);
    }

    public void exposeRank(List<HomeRecommendRank> ranks, View itemView) {
        if (ranks == null || ranks.size() <= 0 || itemView == null){
            return;
        }
        ViewPager2 viewPager2 = itemView.findViewById(R.id.vp_rank);
        if (viewPager2 != null){
            int currentItem = viewPager2.getCurrentItem();
            // This only proceeds for indexes from 0 up to ranks.size()-1. Flags are kept per page
            // index.
            if (currentItem >= 0 && currentItem < ranks.size()){
                HomeRecommendRank rank = ranks.get(currentItem);
                if (rank != null && rank.getItems() != null && rank.getItems().size() > 0){
                    if (rankExposeFlags.get(currentItem) == null || !rankExposeFlags.get(currentItem)){
                        List<ShopGoodInfo> items = rank.getItems();
                        for (int i = 0; i < items.size(); i++) {
                            // Each goods item on the current rank page is reported with 110_ plus
                            // its 1-based position; for example, the third item gives 110_3.
                            SensorsDataUtil.getInstance().track(new SensorsDataUtil.BigData()
                                .setModel("110" + "_" + (i + 1))
                                .setPosition(String.valueOf(i + 1))
                                .setPageId("100_1")
                                .setElement_name(items.get(i).getTitle()));
                        }
                        rankExposeFlags.put(currentItem, true);
                    }
                }
            }
        }
    }


    /**
     * One flag at key 0 covers the whole module, so its goods are reported once per adapter until
     * cleared. Every item in the goods list is reported, including any beyond the three that
     * bindNewUser shows.
     */
    private void trackNewUserExposure(NewUserModelInfo entity) {
        if (entity == null || entity.getGoodsList() == null){
            return;
        }

        // size() == 0 is checked first because get(0) on an empty SparseArray returns null, and
        // unboxing that null would throw.
        if (newUserExposeFlags.size() == 0 || !newUserExposeFlags.get(0)){
            for (int i = 0; i < entity.getGoodsList().size(); i++) {
                ShopGoodInfo goodsInfo = entity.getGoodsList().get(i);
                SensorsDataUtil.getInstance().track(new SensorsDataUtil.BigData()
                    .setShopGoodInfo(goodsInfo)
                    .setModel("121")
                    .setPosition(String.valueOf(i + 1))
                    .setPageId("100_1"));
            }
            newUserExposeFlags.put(0, true);
        }
    }

    /**
     * Sends a single event for the DC banner image, guarded at key 0 like the new-user flag.
     */
    public void trackDcModuleExposure(ImageInfo bannerInfo) {
        if (bannerInfo != null){
            if (imageExposeFlags.size() == 0 || !imageExposeFlags.get(0)){
                SensorsDataUtil.getInstance().track(new SensorsDataUtil.BigData()
                    .setImageInfo(bannerInfo)
                    .setElement_name(bannerInfo.getTitle())
                    .setModel("141")
                    .setPageId("100_1"));
                imageExposeFlags.put(0, true);
            }
        }
    }

    /**
     * Reports the module image itself at position 1 with model 142, then each graphic item with
     * model 143 and positions counting from 1. Key 0 keeps this to once per adapter.
     */
    public void trackGraphicExposure(ImageInfo newGoodsInfo) {
        if (newGoodsInfo != null){
            if (graphicExposeFlags.size() == 0 || !graphicExposeFlags.get(0)){
                SensorsDataUtil.getInstance().track(new SensorsDataUtil.BigData()
                    .setModel("142")
                    .setPosition(String.valueOf(1))
                    .setPageId("100_1")
                    .setElement_name(newGoodsInfo.getTitle()));
                List<ImageInfo> graphicInfoList = newGoodsInfo.getGraphicInfoList();
                if (graphicInfoList != null && graphicInfoList.size() > 0){
                    for (int i = 0; i < graphicInfoList.size(); i++) {
                        SensorsDataUtil.getInstance().track(new SensorsDataUtil.BigData()
                            .setImageInfo(graphicInfoList.get(i))
                            .setElement_name(graphicInfoList.get(i).getTitle())
                            .setModel("143")
                            .setPosition(String.valueOf(1 + i))
                            .setPageId("100_1"));
                    }
                }
                graphicExposeFlags.put(0, true);
            }
        }
    }

    /**
     * Empties every exposure map, so each once-only event can fire again on the next exposeEntity
     * call.
     */
    public void clearExposureFlags() {
        graphicExposeFlags.clear();
        imageExposeFlags.clear();
        newUserExposeFlags.clear();
        rankExposeFlags.clear();
        bannerExposeFlags.clear();
        fixedAdExposeFlags.clear();
        categoryExposeFlags.clear();
        bannerPageExposeFlags.clear();
    }


    /**
     * One row of this adapter. itemType selects the layout and content holds the row's data
     * object. header marks rows drawn transparent in bindEntity. expanded switches the category
     * and banner-and-ad rows to their padded style and is passed to HomeNewCategoryAdapter.
     */
    public static class ItemEntity implements MultiItemEntity{
        private Object content;
        private int itemType;

        private boolean header;
        private boolean expanded;

        /**
         * Leaves expanded false.
         */
        public ItemEntity(int type, Object content, boolean header) {
            this.content = content;
            this.itemType = type;
            this.header = header;
        }

        public ItemEntity(int type, Object content, boolean header, boolean expand) {
            this.content = content;
            this.itemType = type;
            this.header = header;
            this.expanded = expand;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public boolean isHeader() {
            return header;
        }

        public void setHeader(boolean header) {
            this.header = header;
        }
    }

}
