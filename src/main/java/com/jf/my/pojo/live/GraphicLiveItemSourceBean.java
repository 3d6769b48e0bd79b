/*
 * Pairs an item source's display name with its int code in a serializable bean; the name stays
 * null and the code 0 until set.
 */
package com.jf.my.pojo.live;

import java.io.Serializable;

public class GraphicLiveItemSourceBean implements Serializable {

    private String itemSourceName;
    private int itemSource;

    public String getItemSourceName() {
        return itemSourceName;
    }

    public void setItemSourceName(String itemSourceName) {
        this.itemSourceName = itemSourceName;
    }

    public int getItemSource() {
        return itemSource;
    }

    public void setItemSource(int itemSource) {
        this.itemSource = itemSource;
    }
}
