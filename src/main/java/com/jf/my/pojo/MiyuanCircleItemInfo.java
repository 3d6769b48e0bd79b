/*
 * A read-only share item: no setters exist, so each value comes from deserialization or stays at
 * its default.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * A share item of a circle post: a picture, video or goods (itemSourceId) with its display span.
 */
public class MiyuanCircleItemInfo implements Serializable {

    private String itemSourceId;
    private String itemSource;
    private String itemVideoid;
    private String itemVoucherPrice;
    private String picture;
    /**
     * picture and compressPic are separate strings, and this class does not fall back from one to
     * the other.
     */
    private String compressPic;
    private String pictureTitle;
    private String link;
    /**
     * imageSource and isExpire are int flags that read 0 when absent.
     */
    private int imageSource;
    private int isExpire;
    /**
     * spanSize reads 0 when absent, so callers using it as a grid span must handle a zero.
     */
    private int spanSize;
    /**
     * longView reads false when absent.
     */
    private boolean longView;

    public String getItemSourceId() {
        return itemSourceId;
    }

    public String getItemSource() {
        return itemSource;
    }

    public String getItemVideoid() {
        return itemVideoid;
    }

    public String getItemVoucherPrice() {
        return itemVoucherPrice;
    }

    public String getPicture() {
        return picture;
    }

    public String getCompressPic() {
        return compressPic;
    }

    public String getPictureTitle() {
        return pictureTitle;
    }

    public String getLink() {
        return link;
    }

    public int getImageSource() {
        return imageSource;
    }

    public int getIsExpire() {
        return isExpire;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public boolean isLongView() {
        return longView;
    }
}
