/*
 * A pair built in code with no setters; the constructor takes desc before title, so swapped
 * arguments compile and show the texts in the wrong places.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * A permission or agreement explanation of the first-start dialog.
 */
public class PermissionBean implements Serializable {

    private String desc;
    private String title;

    public PermissionBean(String desc, String title) {
        this.desc = desc;
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }
}
