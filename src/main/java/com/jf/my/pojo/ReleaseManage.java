/*
 * Holds one published item: its id, source item, text, category, picture list, status and creation
 * time. Content, category, pictures and source id have setters, so callers can change them on the
 * same object. id, status and createTime are only read.
 */
package com.jf.my.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * Data of getReleaseManage (POST /api/business/sharerange/getReleaseManage).
 */
public class ReleaseManage implements Serializable {
    private int id;
    private String itemSourceId;
    private String content;
    private int categoryId;
    /**
     * setPictures stores the caller's list reference without copying it, so later changes to that
     * list show here.
     */
    private List<String> pictures;
    private int status;
    /**
     * createTime is kept as the text received, and nothing here parses it.
     */
    private String createTime;

    public int getId() {
        return id;
    }

    public String getItemSourceId() {
        return itemSourceId;
    }

    public void setItemSourceId(String itemSourceId) {
        this.itemSourceId = itemSourceId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }
}
