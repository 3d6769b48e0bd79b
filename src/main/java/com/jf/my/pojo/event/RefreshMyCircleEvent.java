/*
 * Immutable event wrapping one circle item, assigned by the constructor and exposed only through
 * getItem.
 */
package com.jf.my.pojo.event;

import com.jf.my.pojo.MiYuanCircleInfo;

/**
 * @包名： com.jf.my.pojo.event
 * @说明： 刷新我的米圈状态
 */

public class RefreshMyCircleEvent {
    private MiYuanCircleInfo item;

    public RefreshMyCircleEvent(MiYuanCircleInfo item){
        this.item = item;
    }

    public MiYuanCircleInfo getItem() {
        return item;
    }
}
