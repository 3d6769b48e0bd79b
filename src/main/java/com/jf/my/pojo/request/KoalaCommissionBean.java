/*
 * Holds an item source id and an item-from string in a serializable bean with plain getters and
 * setters; both default to null.
 */
package com.jf.my.pojo.request;

import java.io.Serializable;

public class KoalaCommissionBean implements Serializable{
    private String itemSourceId;
    private String itemFrom;

    public String getItemSourceId() {
        return itemSourceId;
    }

    public void setItemSourceId(String itemSourceId) {
        this.itemSourceId = itemSourceId;
    }

    public String getItemFrom() {
        return itemFrom;
    }

    public void setItemFrom(String itemFrom) {
        this.itemFrom = itemFrom;
    }
}
