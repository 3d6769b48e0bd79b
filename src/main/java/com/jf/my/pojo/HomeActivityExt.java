/*
 * Holds the images of a home activity banner: a picture string with its width and height as ints,
 * and a background image string. The ints default to 0 when unset, so a width-to-height ratio, for
 * example 750 over 0, would divide by zero when no height was given.
 */
package com.jf.my.pojo;

import java.io.Serializable;

public class HomeActivityExt implements Serializable {
    // 活动横幅的活动图片
    private String activityPicture;
    // 活动横幅的活动图片宽
    private int activityPictureWidth;
    // 活动横幅的活动图片高
    private int activityPictureHeight;
    // 活动横幅的背景图
    private String activityBackgroundImage;

    public String getActivityPicture() {
        return activityPicture;
    }

    public void setActivityPicture(String activityPicture) {
        this.activityPicture = activityPicture;
    }

    public int getActivityPictureWidth() {
        return activityPictureWidth;
    }

    public void setActivityPictureWidth(int activityPictureWidth) {
        this.activityPictureWidth = activityPictureWidth;
    }

    public int getActivityPictureHeight() {
        return activityPictureHeight;
    }

    public void setActivityPictureHeight(int activityPictureHeight) {
        this.activityPictureHeight = activityPictureHeight;
    }

    public String getActivityBackgroundImage() {
        return activityBackgroundImage;
    }

    public void setActivityBackgroundImage(String activityBackgroundImage) {
        this.activityBackgroundImage = activityBackgroundImage;
    }
}
