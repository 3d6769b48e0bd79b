/*
 * A configurable picture entry with mixed access: most fields only have getters and so keep
 * deserialized or default values, some also have setters, and four are public fields read and
 * written directly. Entries nest through graphicInfoList, which holds more ImageInfo, and carry
 * Records through records.
 */
package com.jf.my.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * One configured picture entry (banner, icon, popup, ad, category tab or poster) as the start-up,
 * home and ad endpoints return it.
 */
public class ImageInfo implements Serializable {

    private int id;
    private String title;
    private String picture;
    private String thumb;
    private String url;
    /**
     * type is a String, unlike the int open and classId, so it is compared as text.
     */
    private String type;
    /**
     * open is an int flag that reads 0 when absent.
     */
    private int open;
    private String itemSource;
    private int classId;
    private String isSchool;
    private String modular_id;
    /**
     * width and height read 0 when absent, so a caller deriving an aspect ratio from them must
     * guard a zero height, since integer division by 0 throws ArithmeticException.
     */
    private int width;
    private int height;
    /**
     * sort is an int that reads 0 when absent; this class does not order entries by it.
     */
    private int sort;
    private int displayPage;
    private int displayStyle;
    private int mediaType;
    private String desc;
    private String icon;
    private String ext;
    private String colorValue;
    private String commonMsg;
    private String backgroundImage;
    private boolean homeIconMore;
    /**
     * graphicInfoList makes the entries a tree; a null or empty list ends a branch, and nothing
     * here limits depth.
     */
    private List<ImageInfo> graphicInfoList;
    private List<Records> records;
    /**
     * categoryId is public yet also has a getter, so direct writes and getCategoryId() always
     * agree.
     */
    public String categoryId;
    /**
     * isChecked, isPoster and videoPath have no accessors and read false, false and null until
     * code assigns them directly.
     */
    public boolean isChecked;
    public boolean isPoster;
    public String videoPath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public String getItemSource() {
        return itemSource;
    }

    public void setItemSource(String itemSource) {
        this.itemSource = itemSource;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getIsSchool() {
        return isSchool;
    }

    public String getModular_id() {
        return modular_id;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getSort() {
        return sort;
    }

    public int getDisplayPage() {
        return displayPage;
    }

    public int getDisplayStyle() {
        return displayStyle;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getExt() {
        return ext;
    }

    public String getColorValue() {
        return colorValue;
    }

    public String getCommonMsg() {
        return commonMsg;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setHomeIconMore(boolean homeIconMore) {
        this.homeIconMore = homeIconMore;
    }

    public List<ImageInfo> getGraphicInfoList() {
        return graphicInfoList;
    }

    public List<Records> getRecords() {
        return records;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
