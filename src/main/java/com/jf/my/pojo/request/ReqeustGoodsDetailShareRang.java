/*
 * Request extending RequestBaseBean with one item source id string, read and written through a
 * getter and setter.
 */
package com.jf.my.pojo.request;

public class ReqeustGoodsDetailShareRang extends RequestBaseBean{
    private String itemSourceId;

    public String getItemSourceId() {
        return itemSourceId;
    }

    public void setItemSourceId(String itemSourceId) {
        this.itemSourceId = itemSourceId;
    }
}
