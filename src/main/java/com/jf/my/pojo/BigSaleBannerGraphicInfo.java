/*
 * Extends ImageInfo with an int colour code for the top-right icon and two ImageInfo background
 * pictures, each with a plain getter and setter. The colour code is stored as given, so the 1 and
 * 2 values on its field are not checked, and an unset code reads 0, which is neither.
 */
package com.jf.my.pojo;

public class BigSaleBannerGraphicInfo extends ImageInfo {

    private int topRightIconColor;//icon图标方向又上角的辅助图标 1 白色 2 黑色
    private ImageInfo bigSaleBgPictureInfo1;//背景1图
    private ImageInfo bigSaleBgPictureInfo2;//背景2图

    public int getTopRightIconColor() {
        return topRightIconColor;
    }

    public void setTopRightIconColor(int topRightIconColor) {
        this.topRightIconColor = topRightIconColor;
    }

    public ImageInfo getBigSaleBgPictureInfo1() {
        return bigSaleBgPictureInfo1;
    }

    public void setBigSaleBgPictureInfo1(ImageInfo bigSaleBgPictureInfo1) {
        this.bigSaleBgPictureInfo1 = bigSaleBgPictureInfo1;
    }

    public ImageInfo getBigSaleBgPictureInfo2() {
        return bigSaleBgPictureInfo2;
    }

    public void setBigSaleBgPictureInfo2(ImageInfo bigSaleBgPictureInfo2) {
        this.bigSaleBgPictureInfo2 = bigSaleBgPictureInfo2;
    }
}
