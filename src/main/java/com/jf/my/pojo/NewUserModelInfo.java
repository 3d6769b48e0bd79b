/*
 * A read-only module; getGoodsList hands out the held list itself, so changes made through it
 * alter this object.
 */
package com.jf.my.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * The new-user module of the home page: background, goods and link.
 */
public class NewUserModelInfo implements Serializable {

    private String bgPicture;
    private String url;
    private List<ShopGoodInfo> goodsList;

    public String getBgPicture() {
        return bgPicture;
    }

    public String getUrl() {
        return url;
    }

    public List<ShopGoodInfo> getGoodsList() {
        return goodsList;
    }
}
