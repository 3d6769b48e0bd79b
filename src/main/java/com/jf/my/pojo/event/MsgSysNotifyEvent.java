package com.jf.my.pojo.event;

/**
 * @包名： com.jf.my.pojo.event
 * @说明： 收到 关闭或者打开通知栏  开关的标识
 */

public class MsgSysNotifyEvent {

    int height = 0;

    /**
     * Despite the class description, the only data carried is this height value.
     */
    public MsgSysNotifyEvent(int height){
        this.height = height;

    }

    public int getHeight() {
        return height;
    }
}
