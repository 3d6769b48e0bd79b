/*
 * Serializable record of a page entry tied to a mark string: an id, page id and title, a link URL,
 * a load mode, paging values and create and update audit strings. Each field has a plain setter
 * and getter, setters listed first, and none checks or converts its value. Timestamps stay as the
 * raw strings received, so any parsing is up to the caller.
 */
package com.jf.my.pojo;

import java.io.Serializable;

public class DegradePageByMarkBean implements Serializable {
    /**
     * Kept as a string; this class imposes no date format on it or on updateTime.
     */
    private String createTime;
    private String createUserId;
    private String createUserName;
    /**
     * Primitive int, so an entry that was never set reads 0 rather than null.
     */
    private int id;
    private String linkUrl;
    /**
     * Raw int code that this class does not interpret.
     */
    private int loadMode;
    private String mark;
    /**
     * order and sort are strings, while page and rows are ints that read 0 when unset.
     */
    private String order;
    private int page;
    private String pageId;
    private String pageTitle;
    private int rows;
    private String sort;
    private String updateTime;
    private String updateUserId;

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLoadMode(int loadMode) {
        this.loadMode = loadMode;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getSort() {
        return sort;
    }

    public int getRows() {
        return rows;
    }

    public String getPageId() {
        return pageId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getPage() {
        return page;
    }

    public int getId() {
        return id;
    }

    public String getMark() {
        return mark;
    }

    public String getOrder() {
        return order;
    }
}
