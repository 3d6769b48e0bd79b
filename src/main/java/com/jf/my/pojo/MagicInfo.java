/*
 * Holds four strings: a picture, a title, and inner and outer URLs. The fields are public, so they
 * can be read or set directly as well as through the accessors, which add no checks and do no
 * conversion.
 */
package com.jf.my.pojo;

/**
 * H5控制原生跳转需要的数据类
 */
public class MagicInfo {
    public String magicPicture;
    public String magicTitle;
    public String magicInnerUrl;
    public String magicOutUrl;

    public String getMagicTitle() {
        return magicTitle;
    }

    public void setMagicTitle(String magicTitle) {
        this.magicTitle = magicTitle;
    }

    public String getMagicPicture() {
        return magicPicture;
    }

    public void setMagicPicture(String magicPicture) {
        this.magicPicture = magicPicture;
    }

    public String getMagicInnerUrl() {
        return magicInnerUrl;
    }

    public void setMagicInnerUrl(String magicInnerUrl) {
        this.magicInnerUrl = magicInnerUrl;
    }

    public String getMagicOutUrl() {
        return magicOutUrl;
    }

    public void setMagicOutUrl(String magicOutUrl) {
        this.magicOutUrl = magicOutUrl;
    }
}
