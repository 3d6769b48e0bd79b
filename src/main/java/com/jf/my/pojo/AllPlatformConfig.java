/*
 * Carries three on/off switches as ints, each using the 0/1 convention noted on its field. The
 * getters return the raw int without checking it, so any other value passes through unchanged, and
 * a switch that is never set reads 0, the off value.
 */
package com.jf.my.pojo;

public class AllPlatformConfig {
    //平台商品开关 0-关闭 1-开启
    int popupDisplaySwitch;
    //分类定制开关 0-关闭 1-开启
    int tabDisplaySwitch;
    //全网比价开关 0-关闭 1-开启
    int networkCompareSwitch;

    public int getPopupDisplaySwitch() {
        return popupDisplaySwitch;
    }

    public void setPopupDisplaySwitch(int popupDisplaySwitch) {
        this.popupDisplaySwitch = popupDisplaySwitch;
    }

    public int getTabDisplaySwitch() {
        return tabDisplaySwitch;
    }

    public void setTabDisplaySwitch(int tabDisplaySwitch) {
        this.tabDisplaySwitch = tabDisplaySwitch;
    }

    public int getNetworkCompareSwitch() {
        return networkCompareSwitch;
    }

    public void setNetworkCompareSwitch(int networkCompareSwitch) {
        this.networkCompareSwitch = networkCompareSwitch;
    }
}
