/*
 * A named ranking of goods; getItems returns the held list itself, null if the response lacks it.
 */
package com.jf.my.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * A ranking list of the home page.
 */
public class HomeRecommendRank implements Serializable {

    private String rankName;
    private List<ShopGoodInfo> items;

    public String getRankName() {
        return rankName;
    }

    public List<ShopGoodInfo> getItems() {
        return items;
    }
}
