/*
 * Read-only holder of one purchase record: head image, user name and time, all strings, filled
 * only by reflective mapping since there are no setters or constructor.
 */
package com.jf.my.pojo.goods;

import java.io.Serializable;

/**
 * A recent purchase of a goods item, shown on the detail page.
 */
public class GoodsBuyRecordBean implements Serializable {

    private String headImg;
    private String userName;
    private String time;

    public String getHeadImg() {
        return headImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getTime() {
        return time;
    }
}
