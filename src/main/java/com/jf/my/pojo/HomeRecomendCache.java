/*
 * Exposes public fields with no accessors, which callers read and write directly. Only version
 * starts non-null, as an empty map of string maps, so per-key version maps can be added at once;
 * every list field is null until it is assigned.
 */
package com.jf.my.pojo;

import com.jf.my.pojo.goods.HandpickBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页一级页面缓存
 */
public class HomeRecomendCache implements Serializable {
    public List<ImageInfo> firstTopBanner;//首页顶部焦点图
    public List<HomeCategory> firstIcon;//首页iconlist
    public List<ImageInfo> secondList;
    public List<ImageInfo> hotList;
    public List<ImageInfo> bigSaleList;
    public List<ImageInfo> bigSaleBg;
    public List<HandpickBean> activityBeanDatas;//主页活动列表
    public List<ImageInfo> bigSaleTab;
    public List<ImageInfo> OfficialList; //官方推荐

    public List<FloorInfo> mFloorCacheData;
    public List<HomeRecommendGoods> goodsList;

    public Map<String, Map<String, String>> version = new HashMap<>();
}
