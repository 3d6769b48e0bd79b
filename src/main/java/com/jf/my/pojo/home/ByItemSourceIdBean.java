/*
 * Holds one item id, reachable both as a public field and through its getter and setter.
 */
package com.jf.my.pojo.home;

/**
 * @包名： com.jf.my.pojo.home
 * @说明： 具体商品详情跳转
 */

public class ByItemSourceIdBean {

    /** ID */
    public String itemSourceId;

    public String getItemSourceId() {
        return itemSourceId;
    }

    public void setItemSourceId(String itemSourceId) {
        this.itemSourceId = itemSourceId;
    }
}
