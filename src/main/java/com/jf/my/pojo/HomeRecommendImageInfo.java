/*
 * Extends ImageInfo with a styleType and a goodsAdResolver JSON string, and offers four lazy views
 * of that one string: a goods item, a list of goods items, a circle model and an article. Each
 * getter parses the string with fastjson on its first call and caches the result in its own field.
 * A view is therefore parsed once and then reused, unless the parse gives null, in which case the
 * next call parses again.
 */
package com.jf.my.pojo;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class HomeRecommendImageInfo extends ImageInfo {
    private int styleType;//链接类型
    private String goodsAdResolver;//对应广告的数据解析用 跳转到不同的页面需要的数据

    private ShopGoodInfo recommendItemGoodInfo;
    private List<ShopGoodInfo> recommendItemGoodInfoList;
    private MiYuanCircleInfo recommendItemCircleModel;
    private HomeRecommendArticle recommendItemArticle;

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public String getGoodsAdResolver() {
        return goodsAdResolver;
    }

    public void setGoodsAdResolver(String goodsAdResolver) {
        this.goodsAdResolver = goodsAdResolver;
    }

    public ShopGoodInfo getRecommendItemGoodInfo() {
        if (recommendItemGoodInfo == null) {
            // The parse runs only while the field is null, so a cached object stays even if
            // setGoodsAdResolver is later called with new text.
            recommendItemGoodInfo = JSON.parseObject(goodsAdResolver, ShopGoodInfo.class);
        }
        return recommendItemGoodInfo;
    }

    public List<ShopGoodInfo> getRecommendItemGoodInfoList() {
        if (null == recommendItemGoodInfoList) {
            recommendItemGoodInfoList = JSON.parseArray(goodsAdResolver, ShopGoodInfo.class);
        }
        return recommendItemGoodInfoList;
    }

    public MiYuanCircleInfo getRecommendItemCircleModel() {
        if (null == recommendItemCircleModel) {
            recommendItemCircleModel = JSON.parseObject(goodsAdResolver, MiYuanCircleInfo.class);
        }
        return recommendItemCircleModel;
    }

    public HomeRecommendArticle getRecommendItemArticle() {
        if (null == recommendItemArticle) {
            recommendItemArticle = JSON.parseObject(goodsAdResolver, HomeRecommendArticle.class);
        }
        return recommendItemArticle;
    }

    public void checkAndParseData(){}

}
