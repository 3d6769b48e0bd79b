/*
 * Extends HomeResponse with the startup payload: categories, a system config map, upgrade info,
 * popups, boot-page and flash-screen images, a token, big-sale category images, a version map,
 * bottom tools and a gray flag. Fields are package-private with plain accessors. Parts that are
 * absent stay null, and isGrayColor stays 0 until set.
 */
package com.jf.my.pojo;

import com.jf.my.pojo.goods.GoodCategoryInfo;

import java.util.List;
import java.util.Map;

public class StartUpResponse extends HomeResponse {
    List<GoodCategoryInfo> categoryList;
    /**
     * Keyed by config key string; a missing key gives null.
     */
    Map<String, SystemConfigBean> systemConfig;
    AppUpgradeInfo versionInfo;
    /**
     * Each PopupInfo carries its own type code and string data, so one startup response can hold
     * several popups in list order.
     */
    List<PopupInfo> popupList;
    List<ImageInfo> bootPageConfigurationList;
    ImageInfo flashScreenInfo;
    /**
     * Kept as plain text; this class neither checks it nor stores it anywhere else.
     */
    String token;
    List<ImageInfo> bigSaleCategoryList;
    Map<String, String> version;
    BottomToolsInfo bottomToolsInfo;
    /**
     * Stored as an int rather than a boolean, so readers compare it with 0 or 1; any other value
     * passes through unchanged.
     */
    int isGrayColor;//系统是否授权置灰  0否 1是

    public List<ImageInfo> getBootPageConfigurationList() {
        return bootPageConfigurationList;
    }

    public void setBootPageConfigurationList(List<ImageInfo> bootPageConfigurationList) {
        this.bootPageConfigurationList = bootPageConfigurationList;
    }

    public AppUpgradeInfo getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(AppUpgradeInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public Map<String, SystemConfigBean> getSystemConfig() {
        return systemConfig;
    }

    public void setSystemConfig(Map<String, SystemConfigBean> systemConfig) {
        this.systemConfig = systemConfig;
    }

    public List<GoodCategoryInfo> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<GoodCategoryInfo> categoryList) {
        this.categoryList = categoryList;
    }

    public List<PopupInfo> getPopupList() {
        return popupList;
    }

    public void setPopupList(List<PopupInfo> popupList) {
        this.popupList = popupList;
    }

    public ImageInfo getFlashScreenInfo() {
        return flashScreenInfo;
    }

    public void setFlashScreenInfo(ImageInfo flashScreenInfo) {
        this.flashScreenInfo = flashScreenInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<ImageInfo> getBigSaleCategoryList() {
        return bigSaleCategoryList;
    }

    public void setBigSaleCategoryList(List<ImageInfo> bigSaleCategoryList) {
        this.bigSaleCategoryList = bigSaleCategoryList;
    }

    public Map<String, String> getVersion() {
        return version;
    }

    public void setVersion(Map<String, String> version) {
        this.version = version;
    }

    public BottomToolsInfo getBottomToolsInfo() {
        return bottomToolsInfo;
    }

    public void setBottomToolsInfo(BottomToolsInfo bottomToolsInfo) {
        this.bottomToolsInfo = bottomToolsInfo;
    }

    /**
     * Returns the raw int, which is 0 when the field was never set.
     */
    public int getIsGrayColor() {
        return isGrayColor;
    }

    public void setIsGrayColor(int isGrayColor) {
        this.isGrayColor = isGrayColor;
    }
}
