package com.jf.my.pojo.event;

/**
 * 停止web页面打开
 * @包名： com.jf.my.pojo.event
 */

public class WebStopIntentEvent {
    /**
     * Public and without a default, so it stays null unless assigned.
     */
    public String schemeString;
}
