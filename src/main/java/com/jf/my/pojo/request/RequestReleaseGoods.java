/*
 * Write-only body used twice: the permission check sets itemId, and the release also fills
 * itemSource, content, categoryId and pictures.
 */
package com.jf.my.pojo.request;

import java.util.List;

/**
 * Body of the circle publish permission check (the goods id) and of the release of the goods as a
 * circle post (with its text, category and pictures).
 */
public class RequestReleaseGoods extends RequestBaseBean {

    private String itemId;
    private String itemSource;
    private String content;
    private int categoryId;
    private List<String> pictures;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemSource(String itemSource) {
        this.itemSource = itemSource;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Stores the list reference, not a copy, so changes the caller makes before sending appear in
     * the body.
     */
    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }
}
