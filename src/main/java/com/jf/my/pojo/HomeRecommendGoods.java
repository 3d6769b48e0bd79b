/*
 * A list row whose itemType is fixed at construction and reported through MultiItemEntity's
 * getItemType, which a multi-type adapter uses to choose the layout. Both payloads start null, and
 * the setters do not check itemType, so either payload can be set for either kind.
 */
package com.jf.my.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * A row of the home recommend list: a goods item (type 2) or an ad (type 1).
 */
public class HomeRecommendGoods implements MultiItemEntity, Serializable {

    private int itemType;
    private ShopGoodInfo shopGoodInfo;
    private ImageInfo imageInfo;

    public HomeRecommendGoods(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public ShopGoodInfo getShopGoodInfo() {
        return shopGoodInfo;
    }

    public void setShopGoodInfo(ShopGoodInfo shopGoodInfo) {
        this.shopGoodInfo = shopGoodInfo;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }
}
