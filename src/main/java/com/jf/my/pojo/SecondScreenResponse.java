/*
 * Extends HomeResponse with the extra data for a second screen: live config, a ranking list, three
 * image lists, goods modules, live items, activities, a floating-window entry, a subsidy block and
 * a string-to-string version map. Each field is a package-private reference with a getter and a
 * setter. Any field is null when never set, and getters hand back the stored list or map itself.
 */
package com.jf.my.pojo;

import com.jf.my.pojo.goods.HandpickBean;
import com.jf.my.pojo.live.GraphicLiveCategoryConfigBean;

import java.util.List;
import java.util.Map;

public class SecondScreenResponse extends HomeResponse {
    /**
     * These fields are package-private, so any class in com.jf.my.pojo can read and write them
     * without going through the accessors.
     */
    GraphicLiveCategoryConfigBean liveConfig;
    List<HomeRecommendRank> homeRankList;
    /**
     * The three officialRecommend lists share the ImageInfo type and differ only by field name, so
     * mixing up their setters silently swaps the sections.
     */
    List<ImageInfo> officialRecommendTopList;
    List<ImageInfo> officialRecommendList;
    List<ImageInfo> officialRecommendCategoryList;
    List<FloorInfo> goodsModuleList;
    /**
     * Live items are held as ShopGoodInfo, the same type used for goods elsewhere in this package.
     */
    List<ShopGoodInfo> liveInfoList;
    List<HandpickBean> activityList;
    /**
     * Holds one ImageInfo, not a list, despite its name.
     */
    ImageInfo suspendWindowInfoList;
    HomePddSubsidy pddSubsidy;
    /**
     * String-to-string map, declared separately from the field of the same name in
     * StartUpResponse; it is null when never set.
     */
    Map<String, String> version;

    public List<ImageInfo> getOfficialRecommendTopList() {
        return officialRecommendTopList;
    }

    public void setOfficialRecommendTopList(List<ImageInfo> officialRecommendTopList) {
        this.officialRecommendTopList = officialRecommendTopList;
    }

    public List<ImageInfo> getOfficialRecommendList() {
        return officialRecommendList;
    }

    public void setOfficialRecommendList(List<ImageInfo> officialRecommendList) {
        this.officialRecommendList = officialRecommendList;
    }


    public GraphicLiveCategoryConfigBean getLiveConfig() {
        return liveConfig;
    }

    public void setLiveConfig(GraphicLiveCategoryConfigBean liveConfig) {
        this.liveConfig = liveConfig;
    }

    public List<ShopGoodInfo> getLiveInfoList() {
        return liveInfoList;
    }

    public void setLiveInfoList(List<ShopGoodInfo> liveInfoList) {
        this.liveInfoList = liveInfoList;
    }

    public List<FloorInfo> getGoodsModuleList() {
        return goodsModuleList;
    }

    public void setGoodsModuleList(List<FloorInfo> goodsModuleList) {
        this.goodsModuleList = goodsModuleList;
    }

    public List<HandpickBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<HandpickBean> activityList) {
        this.activityList = activityList;
    }

    /**
     * Returns a single ImageInfo even though the accessor name ends in List.
     */
    public ImageInfo getSuspendWindowInfoList() {
        return suspendWindowInfoList;
    }

    public void setSuspendWindowInfoList(ImageInfo suspendWindowInfoList) {
        this.suspendWindowInfoList = suspendWindowInfoList;
    }

    public Map<String, String> getVersion() {
        return version;
    }

    public void setVersion(Map<String, String> version) {
        this.version = version;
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

    public HomePddSubsidy getPddSubsidy() {
        return pddSubsidy;
    }

    public void setPddSubsidy(HomePddSubsidy pddSubsidy) {
        this.pddSubsidy = pddSubsidy;
    }
}
