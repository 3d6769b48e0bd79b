/*
 * Describes how one tool button looks, read-only. width and height are ints that read 0 when
 * unset, while titleFontSize is a Float that stays null when absent. Check it before unboxing to
 * avoid a NullPointerException. titleColor is color text.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * How a bottom tool button is drawn: icon, size in 750-wide design units and title style.
 */
public class ToolDisplayInfo implements Serializable {

    private String title;
    private String iconUrl;
    private int width;
    private int height;
    private Float titleFontSize;
    private String titleColor;

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Float getTitleFontSize() {
        return titleFontSize;
    }

    public String getTitleColor() {
        return titleColor;
    }
}
