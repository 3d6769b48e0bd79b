/*
 * A brand with its id, name and logo plus its goods; getItems returns the list as held, so it is
 * null if never set and is shared with callers.
 */
package com.jf.my.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * Data of getBrandList (POST /api/goods/getBrandList) and getBrandItems (POST
 * /api/goods/getBrandItems).
 */
public class BrandSell implements Serializable {

    private int id;
    private String brandName;
    private String brandLogo;
    private List<ShopGoodInfo> items;

    public int getId() {
        return id;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public List<ShopGoodInfo> getItems() {
        return items;
    }
}
