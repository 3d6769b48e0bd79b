/*
 * Represents one entry in a multi-type list: getItemType returns styleType, which the adapter
 * library uses to choose the row layout. The raw data JSON string is parsed lazily with fastjson
 * into a goods item, an image info list or a HomeRecommendImageInfo, each cached in its own field
 * on first read.
 */
package com.jf.my.pojo;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HomeRecommendItem implements MultiItemEntity, Serializable {
    private int styleType;
    private String data;
    private ShopGoodInfo goodInfo;
    private List<ImageInfo> imageInfoList;
    private HomeRecommendImageInfo recommendImageInfo;

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public ShopGoodInfo getGoodInfo() {
        if (goodInfo == null) {
            // The parse runs only while goodInfo is null, so a later setData does not refresh a
            // value that is already cached; the other two getters behave the same way.
            goodInfo = JSON.parseObject(data, ShopGoodInfo.class);
        }
        return goodInfo;
    }

    public HomeRecommendImageInfo getRecommendImageInfo() {
        if (null == recommendImageInfo) {
            recommendImageInfo = JSON.parseObject(data, HomeRecommendImageInfo.class);
        }
        return recommendImageInfo;
    }

    public List<ImageInfo> getImageInfoList() {
        if (null == imageInfoList) {
            imageInfoList = JSON.parseArray(data, ImageInfo.class);
        }
        return imageInfoList;
    }

    @Override
    public int getItemType() {
        return styleType;
    }
}
