/*
 * Gathers the parts of a home page into one serializable object: new-user section settings, a
 * promotion banner carousel, bottom notices, a single promotion floor image, ranking lists,
 * official recommendation lists, icons, a combined banner-and-fixed-ad holder, a floating window
 * entry and a version map. Most accessors only get or set their field. getVersion is the
 * exception: on first read it creates an empty HashMap and keeps it, so callers can add entries
 * without a null check.
 */
package com.jf.my.pojo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageBean implements Serializable {

    private NewUserModelInfo newUserModelInfo;//新手专区配置

    private BigSaleBannerGraphicInfo bigSaleBannerGraphicInfo;//大促banner轮播图列表

    private List<ImageInfo> bottomNotification;//屏底通知，一直挂

    private ImageInfo bigSaleFloor;

    private List<HomeRecommendRank> homeRankList;// 榜单实体类
    /**
     * Unlike its neighbours this field has package access, so classes in this package can reach it
     * without the getter.
     */
    List<ImageInfo> officialRecommendTopList;//官方推荐

    private Map<String, String> version;//版本存档
    private HomeBannerAndAdInfo bannerAndFixedAd;//固定广告
    private List<HomeCategory> iconList;
    private List<ImageInfo> officialRecommendCategoryList;
    /**
     * This field is typed as a single ImageInfo, not a list.
     */
    private ImageInfo suspendWindowInfoList;//悬浮窗

    public List<ImageInfo> getOfficialRecommendTopList() {
        return officialRecommendTopList;
    }

    public void setOfficialRecommendTopList(List<ImageInfo> officialRecommendTopList) {
        this.officialRecommendTopList = officialRecommendTopList;
    }

    public ImageInfo getSuspendWindowInfoList() {
        return suspendWindowInfoList;
    }

    public void setSuspendWindowInfoList(ImageInfo suspendWindowInfoList) {
        this.suspendWindowInfoList = suspendWindowInfoList;
    }

    public List<HomeCategory> getIconList() {
        return iconList;
    }

    public void setIconList(List<HomeCategory> iconList) {
        this.iconList = iconList;
    }

    public NewUserModelInfo getNewUserModelInfo() {
        return newUserModelInfo;
    }

    public void setNewUserModelInfo(NewUserModelInfo newUserModelInfo) {
        this.newUserModelInfo = newUserModelInfo;
    }

    public BigSaleBannerGraphicInfo getBigSaleBannerGraphicInfo() {
        return bigSaleBannerGraphicInfo;
    }

    public void setBigSaleBannerGraphicInfo(BigSaleBannerGraphicInfo bigSaleBannerGraphicInfo) {
        this.bigSaleBannerGraphicInfo = bigSaleBannerGraphicInfo;
    }

    public ImageInfo getBigSaleFloor() {
        return bigSaleFloor;
    }

    public void setBigSaleFloor(ImageInfo bigSaleFloor) {
        this.bigSaleFloor = bigSaleFloor;
    }

    public List<HomeRecommendRank> getHomeRankList() {
        return homeRankList;
    }

    public void setHomeRankList(List<HomeRecommendRank> homeRankList) {
        this.homeRankList = homeRankList;
    }

    public List<ImageInfo> getOfficialRecommendCategoryList() {
        return officialRecommendCategoryList;
    }

    public void setOfficialRecommendCategoryList(List<ImageInfo> officialRecommendCategoryList) {
        this.officialRecommendCategoryList = officialRecommendCategoryList;
    }

    public List<ImageInfo> getBottomNotification() {
        return bottomNotification;
    }

    public void setBottomNotification(List<ImageInfo> bottomNotification) {
        this.bottomNotification = bottomNotification;
    }

    public HomeBannerAndAdInfo getBannerAndFixedAd() {
        return bannerAndFixedAd;
    }

    public void setBannerAndFixedAd(HomeBannerAndAdInfo bannerAndFixedAd) {
        this.bannerAndFixedAd = bannerAndFixedAd;
    }

    public Map<String, String> getVersion() {
        // The new map is stored in the field, so entries put into the returned map persist and
        // later calls return that same map; after setVersion(null), the next call starts a new
        // empty map.
        if (version == null) version = new HashMap<>();
        return version;
    }

    /**
     * Stores the caller's map itself, so entries added through getVersion also appear in the
     * caller's map.
     */
    public void setVersion(Map<String, String> version) {
        this.version = version;
    }
}
