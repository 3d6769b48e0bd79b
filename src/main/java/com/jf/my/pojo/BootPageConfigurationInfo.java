/*
 * Parsed ext configuration of a boot page. imageInfo is its only settable value, so the owning
 * entry can be attached after parsing.
 */
package com.jf.my.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * The ext JSON of a boot-page entry: three pictures (top, centre, bottom) and the entry they
 * belong to.
 */
public class BootPageConfigurationInfo implements Serializable {

    private List<Picture> pictures;
    private ImageInfo imageInfo;
    private boolean homePage;
    private boolean newWeal;

    /**
     * The list is returned as held, without a copy, so changes made through the getter reach this
     * object.
     */
    public List<Picture> getPictures() {
        return pictures;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    /**
     * These boolean getters use the get prefix rather than is.
     */
    public boolean getHomePage() {
        return homePage;
    }

    public boolean getNewWeal() {
        return newWeal;
    }

    public static class Picture implements Serializable {

        private String url;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
