/*
 * A read-only page of goods; minId is the cursor for the next page and reads 0 when the response
 * omits it.
 */
package com.jf.my.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * One page of "beat good stuff" goods with the cursor of the next page.
 */
public class GoodsBeatGoodSutffListBean implements Serializable {

    private List<ShopGoodInfo> data;
    private int minId;
    private int type;

    public List<ShopGoodInfo> getData() {
        return data;
    }

    public int getMinId() {
        return minId;
    }

    public int getType() {
        return type;
    }
}
