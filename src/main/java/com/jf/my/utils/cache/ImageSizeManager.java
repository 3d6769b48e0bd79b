/*
 * Computes the expected display size of home-page images from screen width and layout margins. It
 * records each size in sizeMap, keyed by picture URL, and starts a LoadImgUtils load at that size.
 * preloadHomeImageSizes walks the HomePageCache sections. cacheBottomToolIconSizes reads
 * HomeDataCache's startup response and is called from HomeDataCache.loadHomeCaches once that
 * response is ready. The public size helpers also write to sizeMap, and a later put for the same
 * URL replaces the earlier size.
 */
package com.jf.my.utils.cache;

import android.taobao.windvane.util.DPUtil;
import android.taobao.windvane.util.ScreenUtil;
import android.text.TextUtils;

import com.jf.my.App;
import com.jf.my.R;
import com.jf.my.pojo.BigSaleBannerGraphicInfo;
import com.jf.my.pojo.BottomToolsInfo;
import com.jf.my.pojo.HomeBannerAndAdInfo;
import com.jf.my.pojo.HomeCategory;
import com.jf.my.pojo.HomePageBean;
import com.jf.my.pojo.HomeRecommendRank;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.NewUserModelInfo;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.ToolDisplayInfo;
import com.jf.my.pojo.ToolInfo;
import com.jf.my.utils.HomePageCache;
import com.jf.my.utils.LoadImgUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片尺寸缓存
 */
public class ImageSizeManager {
    /**
     * Maps picture URL to {width, height} in pixels. Inside loops the same array is stored for
     * several URLs, so changing one entry changes all of them.
     */
    public HashMap<String, int[]> sizeMap = new HashMap<>();
    static ImageSizeManager instance;

    private ImageSizeManager() {
    }

    public static ImageSizeManager getInstance() {
        if (instance == null) {
            instance = new ImageSizeManager();
        }
        return instance;
    }

    /**
     * 预加载首页所有图片，并缓存尺寸
     */
    public void preloadHomeImageSizes() {
        // Each helper below returns early when its section is null or empty.
        HomePageBean homePageCache = HomePageCache.getInstance().getHomePage();
        //大促
        cacheBigSaleSizes(homePageCache.getBigSaleBannerGraphicInfo());
        //首页轮播图，固定广告
        cacheBannerAndAdSizes(homePageCache.getBannerAndFixedAd());
        //分类图标
        cacheCategoryIconSizes(homePageCache.getIconList());
        //大促楼层
        cacheGraphicInfoSizes(homePageCache.getBigSaleFloor());
        //新人专享与推荐带货
        cacheNewUserSizes(homePageCache.getNewUserModelInfo());
        //热销榜与个性推荐榜
        cacheRecommendRankSizes(homePageCache.getHomeRankList());
        //官方推荐列表图标
        cacheListImageSizes(homePageCache.getOfficialRecommendTopList());

    }

    //预加载官方推荐列表图标
    private void cacheListImageSizes(List<ImageInfo> imageInfoList) {
        // Only the first item is sized. Assuming dip2px doubles (density 2) on a 1080 px screen,
        // the width is 1080 - 48 = 1032. A 750x300 image then gets a height of 1032*300/750 = 412.
        if (imageInfoList != null && imageInfoList.size() > 0) {
            int screenWidth = ScreenUtil.getScreenWidth();
            ImageInfo imageInfo = imageInfoList.get(0);
            if (imageInfo.getWidth() > 0 && imageInfo.getHeight() > 0) {
                int imageWidth = screenWidth - DPUtil.dip2px(12) * 2;
                // Multiplying before dividing keeps integer precision. The positive width and
                // height check above prevents a division by zero.
                int imageHeight = imageWidth * imageInfo.getHeight() / imageInfo.getWidth();
                int[] size = {imageWidth, imageHeight};
                sizeMap.put(imageInfo.getPicture(), size);
                LoadImgUtils.loadImage(imageInfo.getPicture(), size);
            }
        }

    }

    //预加载热销榜与推荐榜
    private void cacheRecommendRankSizes(List<HomeRecommendRank> list) {
        if (list != null && list.size() > 0) {
            HomeRecommendRank homeRecommendRank = list.get(0);
            if (homeRecommendRank != null) {
                List<ShopGoodInfo> shopGoodInfoList = homeRecommendRank.getItems();
                if (shopGoodInfoList != null && shopGoodInfoList.size() > 0) {
                    int screenWidth = ScreenUtil.getScreenWidth();
                    // Three square cells after the side, padding and gap margins. At density 2 on
                    // a 1080 screen: (1080 - 48 - 42 - 24) / 3 = 322.
                    int itemWidth = (screenWidth - DPUtil.dip2px(12) * 2 - DPUtil.dip2px(10.5f) * 2 - DPUtil.dip2px(6) * 2) / 3;
                    int itemHeight = itemWidth;
                    int[] size = {itemWidth, itemHeight};
                    for (int i = 0; i < shopGoodInfoList.size(); i++) {
                        ShopGoodInfo shopGoodInfo = shopGoodInfoList.get(i);
                        sizeMap.put(shopGoodInfo.getPicture(), size);
                        LoadImgUtils.loadImage(shopGoodInfo.getPicture(), size);
                    }

                }
            }
        }
    }

    private void cacheNewUserSizes(NewUserModelInfo newUserModelInfo) {
        if (newUserModelInfo != null) {
            int screenWidth = ScreenUtil.getScreenWidth();
            int rootWidth = screenWidth - DPUtil.dip2px(12) * 2;

            //布局下背景
            double width = rootWidth;
            // The background height is the width divided by 1.729, then truncated. For example,
            // 1032 / 1.729 ≈ 596.9, which becomes 596.
            int height = (int) (width / 1.729);
            if (!TextUtils.isEmpty(newUserModelInfo.getBgPicture())) {
                int[] size = {rootWidth, height};
                sizeMap.put(newUserModelInfo.getBgPicture(), size);
                LoadImgUtils.loadImage(newUserModelInfo.getBgPicture(), size);
            }
            //商品图标
            List<ShopGoodInfo> goodsList = newUserModelInfo.getGoodsList();
            if (goodsList != null) {
                // Only the first three goods are sized, in a container 96.58% as wide as the row.
                // At 1032 px: 996, then (996 - 24 - 12) / 3 = 320.
                int containerWidth = (int) (width * 0.9658);
                int goodsWidth = (containerWidth - DPUtil.dip2px(6) * 2 - DPUtil.dip2px(3) * 2) / 3;
                for (int i = 0; i < goodsList.size(); i++) {
                    if (i < 3) {
                        ShopGoodInfo shopGoodInfo = goodsList.get(i);
                        int[] size = {goodsWidth, goodsWidth};
                        sizeMap.put(shopGoodInfo.getPicture(), size);
                        LoadImgUtils.loadImage(shopGoodInfo.getPicture(), size, new com.bumptech.glide.request.RequestOptions().dontAnimate());
                    } else
                        break;
                }
            }
        }

    }

    //预加载大促楼层图片
    private void cacheGraphicInfoSizes(ImageInfo graphicInfo) {
        if (graphicInfo != null) {
            int screenWidth = ScreenUtil.getScreenWidth();
            if (graphicInfo.getWidth() > 0 && graphicInfo.getHeight() > 0) {
                // The floor image uses the full content width, with height scaled by the image's
                // own ratio.
                int imageWidth = screenWidth - DPUtil.dip2px(12) * 2;
                int imageHeight = imageWidth * graphicInfo.getHeight() / graphicInfo.getWidth();
                int[] size = {imageWidth, imageHeight};
                sizeMap.put(graphicInfo.getPicture(), size);
                LoadImgUtils.loadImage(graphicInfo.getPicture(), size);
            }
            //橱窗
            List<ImageInfo> windows = graphicInfo.getGraphicInfoList();
            if (windows != null) {
                int margin = DPUtil.dip2px(3);
                // Four window images per row. At density 2: (1080 - 84 - 18) / 4 = 244, and the
                // height is 244 / 0.871 ≈ 280.
                int imageWidth = (screenWidth - DPUtil.dip2px(21) * 2 - margin * 3) / 4;
                int imageHeight = (int) (imageWidth / 0.871);
                int[] size = {imageWidth, imageHeight};
                for (ImageInfo image : windows) {
                    sizeMap.put(image.getPicture(), size);
                    LoadImgUtils.loadImage(image.getPicture(), size);
                }
            }

        }
    }

    //预加载轮播图固定广告图片
    private void cacheBannerAndAdSizes(HomeBannerAndAdInfo bannerAndAdInfo) {
        if (bannerAndAdInfo != null) {
            //轮播图
            int screenWidth = ScreenUtil.getScreenWidth();
            int margin = DPUtil.dip2px(7);
            // The banner takes half of the content width, and the ad column gets the remainder, so
            // an odd pixel goes to the ads. At density 2: (1080 - 48 - 14) = 1018, which gives 509
            // for each side.
            int imageWidth = (screenWidth - DPUtil.dip2px(12) * 2 - margin) / 2;
            int imageWidthLeft = (screenWidth - DPUtil.dip2px(12) * 2 - margin) - imageWidth;
            double ratio = 0.68;
            List<ImageInfo> bannerList = bannerAndAdInfo.getBannerList();
            if (bannerList != null && bannerList.size() > 0) {
                int height = (int) (imageWidth / ratio);
                ImageInfo imageInfo = bannerList.get(0);
                if (!TextUtils.isEmpty(imageInfo.getPicture())) {
                    int[] size = {imageWidth, height};
                    sizeMap.put(imageInfo.getPicture(), size);
                    LoadImgUtils.loadImage(imageInfo.getPicture(), size, new com.bumptech.glide.request.RequestOptions().dontAnimate());
                }
            }
            //固定广告图片尺寸
            List<ImageInfo> adList = bannerAndAdInfo.getFixedAdList();
            if (adList != null) {
                // The ad column matches the banner height (509 / 0.68 → 748). The gap is
                // subtracted (734), and the rest is split into 367 + 367; the second ad gets any
                // odd pixel.
                int totalHeight = (int) (imageWidthLeft / ratio);
                totalHeight -= margin;
                int height1 = totalHeight / 2;
                int height2 = totalHeight - height1;
                if (adList.size() > 0) {
                    int[] size = {imageWidthLeft, height1};
                    ImageInfo imageInfo = adList.get(0);
                    if (imageInfo != null) {
                        sizeMap.put(imageInfo.getPicture(), size);
                        LoadImgUtils.loadImage(imageInfo.getPicture(), size);
                    }
                }
                if (adList.size() > 1) {
                    int[] size = {imageWidthLeft, height2};
                    ImageInfo imageInfo = adList.get(1);
                    if (imageInfo != null) {
                        sizeMap.put(imageInfo.getPicture(), size);
                        LoadImgUtils.loadImage(imageInfo.getPicture(), size);
                    }
                }
            }
        }
    }

    //预加载分类图标
    private void cacheCategoryIconSizes(List<HomeCategory> categoryList) {
        if (categoryList != null && categoryList.size() > 0) {
            HomeCategory category = categoryList.get(0);
            List<ImageInfo> iconInfoVoList = category.getVo();
            if (iconInfoVoList != null && iconInfoVoList.size() > 0) {
                // getDimension returns pixels as a float, which is truncated to int here.
                int imageSize = (int) App.getApp().getResources().getDimension(R.dimen.home_page_category_icon);
                int[] size = {imageSize, imageSize};
                for (int i = 0; i < iconInfoVoList.size(); i++) {
                    ImageInfo imageInfo = iconInfoVoList.get(i);
                    if (!TextUtils.isEmpty(imageInfo.getPicture())) {
                        sizeMap.put(imageInfo.getPicture(), size);
                        LoadImgUtils.loadImage(imageInfo.getPicture(), size);
                    }
                }
            }
        }
    }

    //预加载大促信息
    private void cacheBigSaleSizes(BigSaleBannerGraphicInfo graphicInfo) {
        if (graphicInfo != null) {
            //大促图片
            if (!TextUtils.isEmpty(graphicInfo.getPicture())) {
                // getImageSize also records the size in sizeMap. The load starts only when a
                // non-zero size could be derived.
                int[] size = getImageSize(graphicInfo);
                if (size != null) {
                    LoadImgUtils.loadImage(graphicInfo.getPicture(), size);
                }
            }
            //大促背景图1
            ImageInfo countdown1 = graphicInfo.getBigSaleBgPictureInfo1();
            if (countdown1 != null) {
                int[] size = getImageSize(countdown1);
                if (size != null)
                    LoadImgUtils.loadImage(countdown1.getPicture(), size);
            }
            //大促背景图2
            ImageInfo countdown2 = graphicInfo.getBigSaleBgPictureInfo2();
            if (countdown2 != null) {
                int[] size = getImageSize(countdown2);
                if (size != null)
                    LoadImgUtils.loadImage(countdown2.getPicture(), size);
            }

        }
    }

    /**
     * 预加载底部悬浮工具图片
     */
    public void cacheBottomToolIconSizes() {
        try {
            // Any exception here, such as a null info map, is caught and printed, and the
            // remaining tools are skipped. The sizes are the tool's own configured pixels, not
            // scaled.
            BottomToolsInfo bottomToolsInfo = HomeDataCache.getInstance().getStartUpResponse().getBottomToolsInfo();
            if (bottomToolsInfo != null) {
                for (Map.Entry<String, ToolInfo> entry : bottomToolsInfo.getInfos().entrySet()) {
                    //正常icon
                    int[] size = computeToolIconSize(entry.getValue().getInfo());
                    LoadImgUtils.loadImage(entry.getValue().getInfo().getIconUrl(), size);
                    //激活icon
                    int[] selectedSize = computeToolIconSize(entry.getValue().getSelectedInfo());
                    LoadImgUtils.loadImage(entry.getValue().getSelectedInfo().getIconUrl(), selectedSize);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 按屏幕宽度获取图片尺寸
     */
    public int[] getImageSize(ImageInfo imageInfo) {
        // Uses the full screen width, so the height follows the image's aspect ratio.
        int screenWidth = ScreenUtil.getScreenWidth();
        return computeSizeForWidth(imageInfo, screenWidth);
    }

    /**
     * 按指定宽度获取图片尺寸
     */
    public int[] computeSizeForWidth(ImageInfo imageInfo, int width) {
        // Float math avoids truncating the ratio. For width 1080 and a 750x1334 image:
        // 1080*1334/750 ≈ 1920.96, which becomes 1920. Returns null and records nothing when
        // either dimension is 0 or the height truncates to 0.
        float imageWidth = imageInfo.getWidth();
        float imageHeight = imageInfo.getHeight();
        if (imageWidth != 0 && imageHeight != 0) {
            int presetImageH = (int) (width * imageHeight / imageWidth);
            if (presetImageH == 0) {
                return null;
            }
            int[] size = {width, presetImageH};
            sizeMap.put(imageInfo.getPicture(), size);
            return size;

        }
        return null;
    }

    //计算工具的icon尺寸
    public int[] computeToolIconSize(ToolDisplayInfo toolDisplayInfo) {
        // Returns null for a null info or a zero width or height, and records nothing in those
        // cases.
        if (toolDisplayInfo == null) return null;
        int width = toolDisplayInfo.getWidth();
        int height = toolDisplayInfo.getHeight();
        if (width != 0 && height != 0) {
            int[] size = {width, height};
            sizeMap.put(toolDisplayInfo.getIconUrl(), size);
            return size;
        } else {
            return null;
        }
    }

}
