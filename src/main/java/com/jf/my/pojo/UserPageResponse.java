/*
 * Groups the image and icon content of a user page: top carousel ads, one floating-window image,
 * an icon list, headline notices, tool icons and bottom floating layers. Fields have package
 * access and are read and written through plain getters and setters; each one is null until set.
 */
package com.jf.my.pojo;

import java.io.Serializable;
import java.util.List;

public class UserPageResponse implements Serializable {

    List<ImageInfo> activityAdList;//顶部轮播图

    /**
     * Despite its name, this holds a single ImageInfo, not a list.
     */
    ImageInfo suspendWindowList;//悬浮窗

    /**
     * The only list here that holds IconBean rather than ImageInfo.
     */
    List<IconBean> iconList;//图标列表

    List<ImageInfo> wheelChartDisplayList;//头条公告

    List<ImageInfo> toolAreaInfo;//工具图标

    List<ImageInfo> bottomNotification;//底部浮动层

    public List<ImageInfo> getActivityAdList() {
        return activityAdList;
    }

    public void setActivityAdList(List<ImageInfo> activityAdList) {
        this.activityAdList = activityAdList;
    }

    public ImageInfo getSuspendWindowList() {
        return suspendWindowList;
    }

    public void setSuspendWindowList(ImageInfo suspendWindowList) {
        this.suspendWindowList = suspendWindowList;
    }

    public List<IconBean> getIconList() {
        return iconList;
    }

    public void setIconList(List<IconBean> iconList) {
        this.iconList = iconList;
    }

    public List<ImageInfo> getWheelChartDisplayList() {
        return wheelChartDisplayList;
    }

    public void setWheelChartDisplayList(List<ImageInfo> wheelChartDisplayList) {
        this.wheelChartDisplayList = wheelChartDisplayList;
    }

    public List<ImageInfo> getToolAreaInfo() {
        return toolAreaInfo;
    }

    public void setToolAreaInfo(List<ImageInfo> toolAreaInfo) {
        this.toolAreaInfo = toolAreaInfo;
    }

    public List<ImageInfo> getBottomNotification() {
        return bottomNotification;
    }

    public void setBottomNotification(List<ImageInfo> bottomNotification) {
        this.bottomNotification = bottomNotification;
    }
}
