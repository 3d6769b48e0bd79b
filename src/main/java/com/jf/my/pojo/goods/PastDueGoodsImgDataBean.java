/*
 * Holds an item id and its pictures as one joined string; callers split it themselves and take the
 * first entry as the main image.
 */
package com.jf.my.pojo.goods;

/**
 * @包名： com.jf.my.pojo.goods
 * @说明： 失效的商品图片返回
 */

public class PastDueGoodsImgDataBean {

    /** 商品id */
    private String itemSourceId;
    /** 天猫图片集合：第一张是主图    多张用，拼接 */
    private String pictures;

    public String getItemSourceId() {
        return itemSourceId;
    }

    public void setItemSourceId(String itemSourceId) {
        this.itemSourceId = itemSourceId;
    }

    /**
     * Returns the joined string as stored, possibly null.
     */
    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }
}
