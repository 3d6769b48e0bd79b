/*
 * Groups two image entry lists, the banner carousel and the fixed top ads, so that HomePageBean
 * can carry both as one serializable field; each list is stored and returned as the same reference
 * and is null until set.
 */
package com.jf.my.pojo;

import java.io.Serializable;
import java.util.List;

public class HomeBannerAndAdInfo implements Serializable {
    private List<ImageInfo> bannerList;//banner栏
    private List<ImageInfo> fixedAdList;//顶部固定广告

    public List<ImageInfo> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<ImageInfo> bannerList) {
        this.bannerList = bannerList;
    }

    public List<ImageInfo> getFixedAdList() {
        return fixedAdList;
    }

    public void setFixedAdList(List<ImageInfo> fixedAdList) {
        this.fixedAdList = fixedAdList;
    }
}
