/*
 * Read-only page of the recommend list; minNum and type mirror the same-named fields of
 * RequestRecommendBean.
 */
package com.jf.my.pojo.goods;

import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.ShopGoodInfo;
import java.io.Serializable;
import java.util.List;

/**
 * One page of the recommend goods list, the ads to mix in and the cursor of the next page.
 */
public class NewRecommendBean implements Serializable {

    private List<ShopGoodInfo> itemList;
    private List<ImageInfo> ad;
    /**
     * The int fields read 0 when never filled, so a real 0 cannot be told apart from a missing
     * value.
     */
    private int minNum;
    private int type;

    public List<ShopGoodInfo> getItemList() {
        return itemList;
    }

    public List<ImageInfo> getAd() {
        return ad;
    }

    public int getMinNum() {
        return minNum;
    }

    public int getType() {
        return type;
    }
}
