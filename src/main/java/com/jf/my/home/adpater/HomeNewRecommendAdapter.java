/*
 * Feeds the home page's mixed recommendation list: a multi-type adapter maps each item type to a
 * layout, and bindItem dispatches each item to one binder per type. Each card gets a click handler
 * that opens a destination and sends a click record through SensorsDataUtil. Incoming lists pass
 * through filterValidItems, which keeps only items whose type-specific payload is non-null and
 * logs the rest. Exposure is reported from outside through trackExposure, which routes by type.
 * Two SparseArray flag maps keyed by list position limit each position to one report until
 * clearExposureFlags resets them. The rank card hosts a nested list bound by
 * HomeNewRecommendRankAdapter.
 */
package com.jf.my.home.adpater;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnovia.miyuan.style.util.FontUtil;
import com.jf.my.Activity.GoodsDetailNewActivity;
import com.jf.my.R;
import com.jf.my.pojo.HomeRecommendArticle;
import com.jf.my.pojo.HomeRecommendImageInfo;
import com.jf.my.pojo.HomeRecommendItem;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.MiYuanCircleInfo;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.UserInfo;
import com.jf.my.user.UserSession;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.PriceUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.SensorsLogUtil;
import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.activity.ActivityStack;
import com.jf.my.utils.navigation.ImageJumpUtils;
import com.jf.my.view.AspectRatioImageView;
import com.jf.my.view.GoodsTitleTextView;
import com.jf.my.view.HomeImageBanner;
import com.jf.my.view.PriceTextView;

import java.util.ArrayList;
import java.util.List;

public class HomeNewRecommendAdapter extends BaseMultiItemQuickAdapter<HomeRecommendItem, BaseViewHolder> {

    /**
     * Item type codes compared against HomeRecommendItem.getItemType(). A code with no case in
     * isValidItem is dropped by filterValidItems, so it never reaches binding or exposure.
     */
    public static final int TYPE_GOODS = 0;       //商品
    public static final int TYPE_IMAGE_AD = 1;    //图片广告
    public static final int TYPE_RANK = 2;        //排行榜
    public static final int TYPE_RECOMMEND_GOODS = 3;   //引流商品
    public static final int TYPE_ARTICLE = 4;   //文章
    public static final int TYPE_CIRCLE = 5;   //圈子
    public static final int TYPE_BANNER = 6;   //Banner块
    public static final int TYPE_TWO_IMAGE_AD = 7;   //两张图片

    //banner上报过曝光的flags
    private SparseArray<Boolean> bannerExposureFlags = new SparseArray<>();
    //item上报过曝光的flags
    private SparseArray<Boolean> itemExposureFlags = new SparseArray<>();

    /**
     * Handed to every HomeImageBanner in bindBannerBlock through setLifecycleOwner.
     */
    private LifecycleOwner lifecycleOwner;

    /**
     * Feeds the click models: goods clicks send "124_" + pageIndex, while rank, article, circle
     * and image-ad clicks send "125_" + (pageIndex + 1). For example, pageIndex 0 gives "124_0"
     * and "125_1".
     */
    private int pageIndex;

    public HomeNewRecommendAdapter(LifecycleOwner lifecycleOwner, int pageIndex) {
        // Starts with an empty list; data arrives later through appendItems or replaceItems.
        super(new ArrayList<>());
        this.lifecycleOwner = lifecycleOwner;
        this.pageIndex = pageIndex;
        addItemType(TYPE_BANNER, R.layout.item_home_new_rcm_banner);            //内部广告
        addItemType(TYPE_TWO_IMAGE_AD, R.layout.item_home_new_rcm_two_img_ad);  //内部广告
        // Both goods types map to the same layout, so bindGoods serves both and only the source of
        // the ShopGoodInfo differs.
        addItemType(TYPE_GOODS, R.layout.item_home_new_rcm_goods);              //商品
        addItemType(TYPE_RECOMMEND_GOODS, R.layout.item_home_new_rcm_goods);    //引流商品
        addItemType(TYPE_RANK, R.layout.item_home_new_rcm_rank);                //排行榜
        addItemType(TYPE_ARTICLE, R.layout.item_home_new_rcm_article);          //文章
        addItemType(TYPE_CIRCLE, R.layout.item_home_new_rcm_circle);            //圈子
        addItemType(TYPE_IMAGE_AD, R.layout.item_home_new_rcm_img_ad);          //图片广告
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendItem item) {
        bindItem(helper, item);
    }

    /**
     * The getters used in each case are the ones isValidItem requires to be non-null, so items
     * that passed filterValidItems reach their binder with the payload present. A type with no
     * case binds nothing.
     */
    protected void bindItem(BaseViewHolder helper, HomeRecommendItem item) {
        switch (item.getItemType()) {
            case TYPE_GOODS:
                bindGoods(helper, item.getGoodInfo());
                break;
            case TYPE_RECOMMEND_GOODS:
                // Recommend-goods items carry their product inside the recommend image info, not
                // in getGoodInfo.
                bindGoods(helper, item.getRecommendImageInfo().getRecommendItemGoodInfo());
                break;
            case TYPE_IMAGE_AD:
                bindImageAd(helper, item.getRecommendImageInfo());
                break;
            case TYPE_RANK:
                bindRank(helper, item.getRecommendImageInfo());
                break;
            case TYPE_ARTICLE:
                bindArticle(helper, item.getRecommendImageInfo());
                break;
            case TYPE_CIRCLE:
                bindCircle(helper, item.getRecommendImageInfo());
                break;
            case TYPE_BANNER:
                // The banner receives the adapter's own bannerExposureFlags, so its exposure state
                // lives in the adapter across rebinds and is emptied by clearExposureFlags.
                bindBannerBlock(mContext, lifecycleOwner, helper, item.getImageInfoList(), bannerExposureFlags);
                break;
            case TYPE_TWO_IMAGE_AD:
                bindTwoImageAd(mContext, helper, item.getImageInfoList());
                break;
        }
    }

    /**
     * 绑定Banner块
     */
    public static void bindBannerBlock(Context context,
                                       LifecycleOwner lifecycleOwner,
                                       BaseViewHolder helper,
                                       List<ImageInfo> imgList,
                                       SparseArray<Boolean> exposureFlags) {
        // Lifecycle owner, tracking config and data are set on every bind. A null or empty list
        // still goes to setData, but the view becomes INVISIBLE rather than GONE, so the row keeps
        // its layout space.
        HomeImageBanner banner = (HomeImageBanner) helper.getView(R.id.banner);
        banner.setLifecycleOwner(lifecycleOwner);
        banner.setBigDataConfig(exposureFlags, "100_1", "102");
        banner.setData(imgList);
        if (imgList != null && imgList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * 绑定两图广告
     */
    public static void bindTwoImageAd(Context context, BaseViewHolder helper, List<ImageInfo> imgList) {
        // Fills up to two slots from the first two entries. The top slot needs at least one entry
        // and the bottom slot needs at least two. A missing slot is made INVISIBLE so the card
        // keeps its shape; for example, a one-image list shows only the top slot.
        ImageView ivTopAd = (ImageView) helper.getView(R.id.iv_top_ad);
        ImageView ivBottomAd = (ImageView) helper.getView(R.id.iv_bottom_ad);
        if (imgList != null && imgList.size() > 0) {
            ivTopAd.setVisibility(View.VISIBLE);
            LoadImgUtils.loadImage(context, ivTopAd, imgList.get(0).getPicture());
            ivTopAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the image from the activity at the top of ActivityStack rather than
                    // from the context argument. The click record uses model "140" and position
                    // "1" for this slot.
                    ImageJumpUtils.openImage(ActivityStack.getInstance().getTopActivity(), imgList.get(0));

                    SensorsDataUtil.getInstance().trackClick(
                            new SensorsDataUtil.BigData()
                                    .setImageInfo(imgList.get(0))
                                    .setPageId("100_1")
                                    .setModel("140")
                                    .setPosition("1")
                                    .setElement_name(imgList.get(0).getTitle())
                            , helper.itemView);
                }
            });
        } else {
            ivTopAd.setVisibility(View.INVISIBLE);
        }
        if (imgList != null && imgList.size() > 1) {
            ivBottomAd.setVisibility(View.VISIBLE);
            LoadImgUtils.loadImage(context, ivBottomAd, imgList.get(1).getPicture());
            ivBottomAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same as the top slot, but with the second entry and position "2".
                    ImageJumpUtils.openImage(ActivityStack.getInstance().getTopActivity(), imgList.get(1));

                    SensorsDataUtil.getInstance().trackClick(
                            new SensorsDataUtil.BigData()
                                    .setImageInfo(imgList.get(1))
                                    .setPageId("100_1")
                                    .setModel("140")
                                    .setPosition("2")
                                    .setElement_name(imgList.get(1).getTitle())
                            , helper.itemView);
                }
            });
        } else {
            ivBottomAd.setVisibility(View.INVISIBLE);
        }

    }

    private void bindGoods(BaseViewHolder helper, ShopGoodInfo info) {
        // info is read without null checks, so callers must pass a non-null product; isValidItem
        // guarantees this for filtered items.
        ImageView ivPicture = (ImageView) helper.getView(R.id.iv_picture);
        GoodsTitleTextView tvTitle = (GoodsTitleTextView) helper.getView(R.id.tv_title);
        TextView tvTagLogin = (TextView) helper.getView(R.id.tv_tag_login);
        TextView tvTagFan = (TextView) helper.getView(R.id.tv_tag_fan);
        TextView tvTagQuan = (TextView) helper.getView(R.id.tv_tag_quan);
        TextView tvTagZhe = (TextView) helper.getView(R.id.tv_tag_zhe);
        PriceTextView tvVoucherPrice = (PriceTextView) helper.getView(R.id.tv_voucher_price);
        TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
        TextView tvCustomTag = (TextView) helper.getView(R.id.tv_custom_tag);//后台配置的推荐商品标签

        LoadImgUtils.loadImageWithPlaceholder(mContext, ivPicture, PriceUtils.getPictureUrl(info), R.drawable.goods_vertical_placeholder);
        tvTitle.setTitle(info);

        // The commission tag is considered only when the user's partner value is "1", "2" or "3";
        // any other value, including null, shows the login tag instead. The commission is derived
        // from the user's calculation rate and the item's commission, and the tag is hidden when
        // the result is empty.
        UserInfo userInfo = UserSession.loadUserInfo(mContext);
        if ("1".equals(userInfo.getPartner()) ||
                "2".equals(userInfo.getPartner()) ||
                "3".equals(userInfo.getPartner())) {
            tvTagLogin.setVisibility(View.GONE);
            FontUtil.applyMediumFont(mContext, tvTagFan);
            String commission = PriceUtils.calculateCommission(userInfo.getCalculationRate(), info.getCommission());
            if (StringUtils2.isEmpty(commission)) {
                tvTagFan.setVisibility(View.GONE);
            } else {
                tvTagFan.setVisibility(View.VISIBLE);
                tvTagFan.setText(mContext.getString(R.string.commission, commission));
            }
        } else {
            tvTagFan.setVisibility(View.GONE);
            tvTagLogin.setVisibility(View.VISIBLE);
        }
        // Shows the original price with a yen sign; a formatted price of "19.9" is shown as
        // "¥19.9".
        tvPrice.setText(String.format("¥%1$s", PriceUtils.formatPrice(info.getPrice())));
        // setFlags replaces all paint flags at once, so anti-aliasing is set again alongside
        // strike-through to draw the crossed-out original price.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (StringUtils2.isEmpty(info.getCouponPrice())) {
            tvTagQuan.setVisibility(View.GONE);
        } else {
            tvTagQuan.setVisibility(View.VISIBLE);
            FontUtil.applyMediumFont(mContext, tvTagQuan);
            tvTagQuan.setText(StringUtils2.formatCouponPrice(mContext, info.getCouponPrice()));
        }
        // The discount tag needs both item source "3" and a non-empty ext value. Its text is built
        // from PriceUtils.getVipPrice(ext).
        if ("3".equals(info.getItemSource()) && !StringUtils2.isEmpty(info.getExt())) {
            tvTagZhe.setVisibility(View.VISIBLE);
            FontUtil.applyMediumFont(mContext, tvTagZhe);
            tvTagZhe.setText(mContext.getString(R.string.vipshop_coupon_price, PriceUtils.getVipPrice(info.getExt())));
        } else {
            tvTagZhe.setVisibility(View.GONE);
        }
        tvVoucherPrice.setVoucherPrice(info);

        // The listener is replaced on every bind, so the closure holds the info currently shown.
        // The position is read with getAdapterPosition at click time, so it reflects moves made
        // since binding.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailNewActivity.openDetail(mContext, info);

                // Two records go out per click: a trackEvent carrying the product id as a string,
                // then a trackClick with the BigData built below.
                SensorsDataUtil.getInstance().trackEvent(
                        "124_",
                        0,
                        info.getId() + "",
                        "",
                        ""
                );
                SensorsDataUtil.getInstance().trackClick(
                        new SensorsDataUtil.BigData()
                                .setShopGoodInfo(info)
                                .setModel("124_" + pageIndex)
                                .setPosition(String.valueOf(helper.getAdapterPosition()))
                                .setPageId("100_1")
                                .setElement_name(info.getTitle())
                        , helper.itemView);
            }
        });

        // A null result from parsing the extend JSON, or an empty custom tag, hides the tag view.
        ShopGoodInfo.ExtendJson extendJson = GoodsUtil.parseExtendJson(info.getExtendJson());
        if (extendJson != null && !TextUtils.isEmpty(extendJson.getCustomTag())) {
            tvCustomTag.setVisibility(View.VISIBLE);
            tvCustomTag.setText(extendJson.getCustomTag());
        } else {
            tvCustomTag.setVisibility(View.GONE);
        }
    }

    private void bindRank(BaseViewHolder helper, HomeRecommendImageInfo info) {
        TextView tvRankTitle = helper.getView(R.id.tv_rank_title);
        RecyclerView rvRankList = helper.getView(R.id.rv_goods_list);

        // The nested adapter is kept on the RecyclerView, so a recycled holder reuses it. Only the
        // first bind of a view creates the layout manager and adapter; later binds just swap the
        // data.
        HomeNewRecommendRankAdapter rankAdapter = (HomeNewRecommendRankAdapter) rvRankList.getAdapter();

        if (rankAdapter == null) {
            rankAdapter = new HomeNewRecommendRankAdapter();
            rvRankList.setLayoutManager(new LinearLayoutManager(mContext));
            rvRankList.setAdapter(rankAdapter);

        }

        tvRankTitle.setText(info.getTitle());
        // setNewData replaces the nested list wholesale with this card's goods.
        rankAdapter.setNewData(info.getRecommendItemGoodInfoList());
        // Touches on the nested list are forwarded to the card's own onTouchEvent, and its result
        // is returned. This lets taps inside the list reach the card's click listener set below.
        rvRankList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return helper.itemView.onTouchEvent(event);
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts mContext to Activity, so this throws ClassCastException unless the
                // adapter's context is an Activity. The same cast is used by the article, circle
                // and image-ad cards.
                ImageJumpUtils.openImage((Activity) mContext, info);
                SensorsDataUtil.getInstance().trackClick(
                        new SensorsDataUtil.BigData()
                                .setImageInfo(info)
                                .setModel("125_" + (pageIndex + 1))
                                .setPosition(String.valueOf(helper.getAdapterPosition()))
                                .setPageId("100_1")
                                .setElement_name(info.getTitle())
                        , helper.itemView);
            }
        });
    }

    /**
     * The article model is read without a null check; isValidItem requires it for this type.
     */
    private void bindArticle(BaseViewHolder helper, HomeRecommendImageInfo info) {
        HomeRecommendArticle articleModel = info.getRecommendItemArticle();
        AspectRatioImageView ivPicture = helper.getView(R.id.iv_picture);
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        TextView tvDescribe = (TextView) helper.getView(R.id.tv_describe);

        // Sizes the image from the info's width and height before loading, so the view's
        // dimensions are set when the image arrives.
        LoadImgUtils.setImageSize(ivPicture, info.getWidth(), info.getHeight());
        LoadImgUtils.loadImageWithPlaceholder(mContext, ivPicture, articleModel.getSmallImage(), R.drawable.goods_vertical_placeholder);
        tvTitle.setText(articleModel.getTitle());

        // The describe line shows the article tag and is hidden when the tag is null or empty.
        if (TextUtils.isEmpty(articleModel.getTag())) {
            tvDescribe.setVisibility(View.GONE);
        } else {
            tvDescribe.setVisibility(View.VISIBLE);
            tvDescribe.setText(articleModel.getTag());
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageJumpUtils.openImage((Activity) mContext, info);
                SensorsDataUtil.getInstance().trackClick(
                        new SensorsDataUtil.BigData()
                                .setImageInfo(info)
                                .setModel("125_" + (pageIndex + 1))
                                .setPosition(String.valueOf(helper.getAdapterPosition()))
                                .setPageId("100_1")
                                .setElement_name(info.getTitle())
                        , helper.itemView);
            }
        });
    }

    private void bindCircle(BaseViewHolder helper, HomeRecommendImageInfo info) {
        // The picture and its size come from the recommend image info, while the text, author name
        // and author icon come from the circle model.
        MiYuanCircleInfo circleModel = info.getRecommendItemCircleModel();

        AspectRatioImageView ivPicture = helper.getView(R.id.iv_picture);
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
        ImageView shopImage = (ImageView) helper.getView(R.id.iv_shop_picture);
        TextView shopName = (TextView) helper.getView(R.id.tv_shop_name);

        LoadImgUtils.setImageSize(ivPicture, info.getWidth(), info.getHeight());
        LoadImgUtils.loadImageWithPlaceholder(mContext, ivPicture, info.getPicture(), R.drawable.goods_vertical_placeholder);
        tvTitle.setText(circleModel.getContent());
        shopName.setText(circleModel.getAuthName());
        LoadImgUtils.loadImageWithPlaceholder(mContext, shopImage, circleModel.getIcon(), R.drawable.goods_vertical_placeholder);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageJumpUtils.openImage((Activity) mContext, info);
                SensorsDataUtil.getInstance().trackClick(
                        new SensorsDataUtil.BigData()
                                .setImageInfo(info)
                                .setModel("125_" + (pageIndex + 1))
                                .setPosition(String.valueOf(helper.getAdapterPosition()))
                                .setPageId("100_1")
                                .setElement_name(info.getTitle())
                        , helper.itemView);
            }
        });
    }

    private void bindImageAd(BaseViewHolder helper, HomeRecommendImageInfo info) {
        AspectRatioImageView ivPicture = helper.getView(R.id.iv_picture);
        LoadImgUtils.setImageSize(ivPicture, info.getWidth(), info.getHeight());
        LoadImgUtils.loadImageWithPlaceholder(mContext, ivPicture, info.getPicture(), R.drawable.goods_vertical_placeholder);
        // Unlike the rank, article and circle cards, this card sends the click record before
        // opening the target.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataUtil.getInstance().trackClick(
                        new SensorsDataUtil.BigData()
                                .setImageInfo(info)
                                .setModel("125_" + (pageIndex + 1))
                                .setPosition(String.valueOf(helper.getAdapterPosition()))
                                .setPageId("100_1")
                                .setElement_name(info.getTitle())
                        , helper.itemView);
                ImageJumpUtils.openImage((Activity) mContext, info);
            }
        });
    }

    /**
     * 追加模块
     */
    public void appendItems(List<HomeRecommendItem> items) {
        // Filtering happens before addData, so invalid items never take a list position.
        addData(filterValidItems(items));
    }

    /**
     * 替换所有数据
     */
    public void replaceItems(List<HomeRecommendItem> items) {
        // A null input becomes an empty list, which clears the adapter.
        setNewData(filterValidItems(items));
    }

    //过滤出没有问题的数据
    private List<HomeRecommendItem> filterValidItems(List<HomeRecommendItem> items) {
        // Always returns a new list, possibly empty, never null; valid items keep their input
        // order.
        List<HomeRecommendItem> newItems = new ArrayList<>();

        if (items != null) {
            // A null element fails isValidItem and is logged as "null" in place of its item type.
            for (HomeRecommendItem item : items) {
                if (isValidItem(item)) {
                    newItems.add(item);
                } else {
                    //上报数据问题
                    SensorsLogUtil.getInstance().logException(
                            SensorsLogUtil.ExceptionCategory.OTHER,
                            SensorsLogUtil.ExceptionType.NET_PARSE_ERROR,
                            "首页推荐列表 数据类型异常 temType " + (item == null ? "null" : String.valueOf(item.getItemType())) + " 无法识别"
                    );
                }
            }
        }

        return newItems;
    }

    //数据类型是否正常
    public static boolean isValidItem(HomeRecommendItem item) {
        // Each case checks the objects its binder reads. A type with no case, or an exception
        // thrown inside the switch, ends in false. For example, a TYPE_RANK item whose info holds
        // a null goods list is rejected.
        try {
            switch (item.getItemType()) {
                case TYPE_GOODS:
                    return item.getGoodInfo() != null;
                case TYPE_IMAGE_AD:
                    return item.getRecommendImageInfo() != null;
                case TYPE_RANK:
                    return item.getRecommendImageInfo() != null &&
                            item.getRecommendImageInfo().getRecommendItemGoodInfoList() != null;
                case TYPE_RECOMMEND_GOODS:
                    return item.getRecommendImageInfo() != null &&
                            item.getRecommendImageInfo().getRecommendItemGoodInfo() != null;
                case TYPE_ARTICLE:
                    return item.getRecommendImageInfo() != null &&
                            item.getRecommendImageInfo().getRecommendItemArticle() != null;
                case TYPE_CIRCLE:
                    return item.getRecommendImageInfo() != null &&
                            item.getRecommendImageInfo().getRecommendItemCircleModel() != null;
                case TYPE_BANNER:
                case TYPE_TWO_IMAGE_AD:
                    return item.getImageInfoList() != null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 清空曝光状态数据
     */
    public void clearExposureFlags() {
        // Clears both maps, so every position may report exposure again. The banner map is the
        // same instance passed to HomeImageBanner.setBigDataConfig, so the banners see it emptied
        // too.
        itemExposureFlags.clear();
        bannerExposureFlags.clear();
    }

    /**
     * 上报曝光
     *
     * @param item    数据源
     * @param listPos 列表位置(等于list的下标)
     * @param imgInfo 图片数据源
     * @param pageIdx 模块标志数字
     */
    public void trackExposure(HomeRecommendItem item, int listPos, ImageInfo imgInfo, int pageIdx) {
        // item must be non-null. listPos is the key into the flag maps, and imgInfo supplies the
        // element name for goods and image exposures. Banner items leave the reporting to the
        // bound HomeImageBanner view.
        switch (item.getItemType()) {
            case TYPE_GOODS:
                trackGoodsExposure(item.getGoodInfo(), listPos, imgInfo, pageIdx);
                break;
            case TYPE_RECOMMEND_GOODS:
            case TYPE_IMAGE_AD:
            case TYPE_RANK:
            case TYPE_ARTICLE:
            case TYPE_CIRCLE:
                trackImageExposure(item, listPos, imgInfo, pageIdx);
                break;
            case TYPE_BANNER:
                exposeBanner(listPos);
                break;
            case TYPE_TWO_IMAGE_AD:
                trackTwoImageExposure(item.getImageInfoList(), itemExposureFlags, listPos);
                break;
        }
    }

    /**
     * 两图广告曝光
     */
    public static void trackTwoImageExposure(List<ImageInfo> items, SparseArray<Boolean> arrays, int listPos) {
        // Reports at most the first two non-null images, as positions "1" and "2". It then marks
        // listPos even if some entries were null, so a later call for the same position sends
        // nothing. For example, a three-image list sends only positions 1 and 2.
        if (items == null) {
            return;
        }
        // A missing key or a stored false both mean the position has not been reported yet.
        if (arrays.get(listPos) == null || !arrays.get(listPos)) {
            for (int i = 0; i < items.size(); i++) {
                if (i >= 2) {
                    break;
                }
                ImageInfo imageInfo = items.get(i);
                if (imageInfo == null) {
                    continue;
                }
                SensorsDataUtil.BigData bigData = new SensorsDataUtil.BigData()
                        .setImageInfo(imageInfo)
                        .setModel("140")
                        .setPosition(String.valueOf(i + 1))
                        .setElement_name(imageInfo.getTitle())
                        .setPageId("100_1");
                SensorsDataUtil.getInstance().trackExposure(bigData);
            }
            arrays.put(listPos, true);
        }
    }

    /**
     * 同步调用banner的曝光逻辑
     */
    public void exposeBanner(int listPos) {
        // Finds the banner view bound at listPos in the attached RecyclerView. If no view is found
        // for that position, nothing is reported.
        HomeImageBanner banner = (HomeImageBanner) getViewByPosition(getRecyclerView(), listPos, R.id.banner);
        if (banner != null) {
            banner.exposureView();
        }
    }

    private void trackGoodsExposure(ShopGoodInfo goodInfo, int listPos, ImageInfo imgInfo, int pageIdx) {
        // The position is sent one-based and the model as "124_" + (pageIdx + 1). For example,
        // listPos 4 with pageIdx 0 gives position "5" and model "124_1". The flag is set only
        // after the record is sent.
        if (goodInfo != null && (itemExposureFlags.get(listPos) == null || !itemExposureFlags.get(listPos))) {
            SensorsDataUtil.BigData bigData = new SensorsDataUtil.BigData()
                    .setShopGoodInfo(goodInfo)
                    .setModel("124_" + (pageIdx + 1))
                    .setPosition(String.valueOf(listPos + 1))
                    .setElement_name(imgInfo.getTitle())
                    .setPageId("100_1");
            SensorsDataUtil.getInstance().trackExposure(bigData);
            itemExposureFlags.put(listPos, true);
        }
    }

    private void trackImageExposure(HomeRecommendItem item, int listPos, ImageInfo imgInfo, int pageIdx) {
        HomeRecommendImageInfo homeRecommendImageInfo = item.getRecommendImageInfo();
        if (homeRecommendImageInfo != null &&
                (itemExposureFlags.get(listPos) == null || !itemExposureFlags.get(listPos))) {
            // Uses the same one-based position and once-per-position rule under model "125_" +
            // (pageIdx + 1). producttitle comes from the recommend info, and element_name comes
            // from imgInfo.
            SensorsDataUtil.BigData bigData = new SensorsDataUtil.BigData()
                    .setImageInfo(homeRecommendImageInfo)
                    .setModel("125_" + (pageIdx + 1))
                    .setPosition(String.valueOf(listPos + 1))
                    .setProducttitle(homeRecommendImageInfo.getTitle())
                    .setElement_name(imgInfo.getTitle())
                    .setPageId("100_1");
            // Recommend-goods items also attach their product, so the record carries product
            // fields as well as the image fields.
            if (item.getItemType() == TYPE_RECOMMEND_GOODS) {
                bigData.setShopGoodInfo(homeRecommendImageInfo.getRecommendItemGoodInfo());
            }
            SensorsDataUtil.getInstance().trackExposure(bigData);
            itemExposureFlags.put(listPos, true);
        }
    }
}
