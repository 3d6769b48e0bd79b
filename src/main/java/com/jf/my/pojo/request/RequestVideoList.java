/*
 * Holds an int id, module id, page and row count for a paged list. Each field defaults to 0, so
 * rows stays 0 unless a caller sets it.
 */
package com.jf.my.pojo.request;

/**
 * Request body of getVideoList (POST /api/business/commercial/getVideoList) and getFeedbackNum
 * (POST /api/business/commercial/getFeedbackNum).
 */
public class RequestVideoList extends RequestBaseBean {
    private int id;
    private int modelId;
    private int page;
    private int rows;

    public void setId(int id) {
        this.id = id;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
