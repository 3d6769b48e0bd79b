/*
 * Event pairing a circle item with its list position; the constructor sets both, and setters can
 * replace them later, before the event is read.
 */
package com.jf.my.pojo.event;

import com.jf.my.pojo.MiYuanCircleInfo;

/**
 * @包名： com.jf.my.pojo.event
 * @说明： 更新 关注的店铺状态
 */

public class RefreshCircleBrandEvent {

    private int itemPos;
    private MiYuanCircleInfo item;

    /**
     * Argument order is item first, then position, the reverse of the field order.
     */
    public RefreshCircleBrandEvent(MiYuanCircleInfo item, int itemPos){
        this.item = item;
        this.itemPos = itemPos;

    }

    public void setItem(MiYuanCircleInfo item) {
        this.item = item;
    }

    public int getItemPos() {
        return itemPos;
    }

    public void setItemPos(int itemPos) {
        this.itemPos = itemPos;
    }

    public MiYuanCircleInfo getItem() {
        return item;
    }
}
