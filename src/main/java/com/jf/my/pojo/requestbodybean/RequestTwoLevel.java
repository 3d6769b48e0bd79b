/*
 * Holds an int module id, page and row count for a paged list. All three default to 0, and the
 * setters return void, so each is set in its own statement.
 */
package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

/**
 * Request body of getModuleArticles (POST /api/business/commercial/getModuleArticleList) and
 * getContentList (POST /api/business/commercial/getContentList).
 */
public class RequestTwoLevel extends RequestBaseBean {
    private int modelId;
    private int page;
    private int rows;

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
