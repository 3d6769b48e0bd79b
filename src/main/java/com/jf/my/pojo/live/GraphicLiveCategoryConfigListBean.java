/*
 * Read-only category entry with getters only; its fields are filled by reflective mapping, and
 * subTitle stays null unless filled.
 */
package com.jf.my.pojo.live;

import java.io.Serializable;

/**
 * One graphic live category of the home configuration: its id, tab name and the subtitle shown
 * above its list.
 */
public class GraphicLiveCategoryConfigListBean implements Serializable {
    private int id;
    private String name;
    private String subTitle;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
