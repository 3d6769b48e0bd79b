/*
 * Holds the data for the first screen of a home page in one object: image entry lists for
 * promotion floors, the carousel, headers, backgrounds, news, notices and fixed icons, plus a list
 * of icon categories, goods categories, a new-user section, and two string-keyed maps for
 * configuration and versions. The fields are added to the empty HomeResponse base, so this object
 * can be passed wherever a HomeResponse is expected and is Serializable through it. Each accessor
 * is a plain get or set with no copying, null check or default, so a field that was never set
 * reads back as null.
 */
package com.jf.my.pojo;

import com.jf.my.pojo.goods.GoodCategoryInfo;

import java.util.List;
import java.util.Map;

public class FirstScreenResponse extends HomeResponse {

    /**
     * These fields have package access, so other classes in this package can read or write them
     * directly and skip the setters.
     */
    List<ImageInfo> bigSaleFloorList;//大促楼层图列表
    List<ImageInfo> wheelChartDisplayList;//轮播岛陈列
    List<HomeCategory> iconList;//金刚区icon
    List<ImageInfo> hotMessageList;//最新消息
    List<ImageInfo> bottomNotification;//屏底通知，一直挂
    Map<String, SystemConfigBean> systemConfig;//系统配置
    Map<String, String> version;//版本
    List<ImageInfo> bigSaleInfoList;//大促头部
    List<ImageInfo> bigSaleBackgroundList;//大促背景
    List<ImageInfo> makeMoneyPlanList;//赚客计划
    NewPeople newUserModuleInfo;//新手区
    /**
     * This is the only list typed with GoodCategoryInfo from the goods subpackage; the other lists
     * hold ImageInfo or HomeCategory entries.
     */
    List<GoodCategoryInfo> categoryList;
    List<ImageInfo> bigSaleCategoryList;//全网热销
    List<ImageInfo> topBannerIconList;//首页运营固定icon

    public List<ImageInfo> getBigSaleFloorList() {
        return bigSaleFloorList;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through the getter; the same holds for every setter here.
     */
    public void setBigSaleFloorList(List<ImageInfo> bigSaleFloorList) {
        this.bigSaleFloorList = bigSaleFloorList;
    }

    public List<ImageInfo> getWheelChartDisplayList() {
        return wheelChartDisplayList;
    }

    public void setWheelChartDisplayList(List<ImageInfo> wheelChartDisplayList) {
        this.wheelChartDisplayList = wheelChartDisplayList;
    }

    public List<HomeCategory> getIconList() {
        return iconList;
    }

    public void setIconList(List<HomeCategory> iconList) {
        this.iconList = iconList;
    }

    public List<ImageInfo> getHotMessageList() {
        return hotMessageList;
    }

    public void setHotMessageList(List<ImageInfo> hotMessageList) {
        this.hotMessageList = hotMessageList;
    }

    public List<ImageInfo> getBottomNotification() {
        return bottomNotification;
    }

    public void setBottomNotification(List<ImageInfo> bottomNotification) {
        this.bottomNotification = bottomNotification;
    }

    public Map<String, SystemConfigBean> getSystemConfig() {
        return systemConfig;
    }

    public void setSystemConfig(Map<String, SystemConfigBean> systemConfig) {
        this.systemConfig = systemConfig;
    }

    /**
     * Unlike HomePageBean.getVersion, this returns the field as stored and never creates an empty
     * map, so it stays null until setVersion is called.
     */
    public Map<String, String> getVersion() {
        return version;
    }

    public void setVersion(Map<String, String> version) {
        this.version = version;
    }

    public List<ImageInfo> getBigSaleInfoList() {
        return bigSaleInfoList;
    }

    public void setBigSaleInfoList(List<ImageInfo> bigSaleInfoList) {
        this.bigSaleInfoList = bigSaleInfoList;
    }

    public List<ImageInfo> getBigSaleBackgroundList() {
        return bigSaleBackgroundList;
    }

    public void setBigSaleBackgroundList(List<ImageInfo> bigSaleBackgroundList) {
        this.bigSaleBackgroundList = bigSaleBackgroundList;
    }

    public List<ImageInfo> getMakeMoneyPlanList() {
        return makeMoneyPlanList;
    }

    public void setMakeMoneyPlanList(List<ImageInfo> makeMoneyPlanList) {
        this.makeMoneyPlanList = makeMoneyPlanList;
    }

    public NewPeople getNewUserModuleInfo() {
        return newUserModuleInfo;
    }

    public void setNewUserModuleInfo(NewPeople newUserModuleInfo) {
        this.newUserModuleInfo = newUserModuleInfo;
    }

    public List<GoodCategoryInfo> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<GoodCategoryInfo> categoryList) {
        this.categoryList = categoryList;
    }

    public List<ImageInfo> getBigSaleCategoryList() {
        return bigSaleCategoryList;
    }

    public void setBigSaleCategoryList(List<ImageInfo> bigSaleCategoryList) {
        this.bigSaleCategoryList = bigSaleCategoryList;
    }

    public List<ImageInfo> getTopBannerIconList() {
        return topBannerIconList;
    }

    public void setTopBannerIconList(List<ImageInfo> topBannerIconList) {
        this.topBannerIconList = topBannerIconList;
    }
}
