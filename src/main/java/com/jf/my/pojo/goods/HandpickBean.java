/*
 * Read-only row of a handpicked activity: its title, source, ext string and the ShopGoodInfo list
 * shown in its strip. With no setters, the fields come only from reflective mapping.
 */
package com.jf.my.pojo.goods;

import com.jf.my.pojo.ShopGoodInfo;
import java.io.Serializable;
import java.util.List;

/**
 * A handpicked activity row of the home page with its goods strip.
 */
public class HandpickBean implements Serializable {

    private int id;
    private String title;
    private String itemSource;
    private String ext;
    private List<ShopGoodInfo> items;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getItemSource() {
        return itemSource;
    }

    public String getExt() {
        return ext;
    }

    /**
     * Returns the list reference held, or null if it was never filled, so callers check before
     * iterating.
     */
    public List<ShopGoodInfo> getItems() {
        return items;
    }
}
