/*
 * A write-only request body made of the keyword plus page and rows for paging, with no getters.
 * page and rows stay 0 until they are set.
 */
package com.jf.my.pojo;

import com.jf.my.pojo.request.RequestBaseBean;

/**
 * Request body of searchArticles (POST /api/business/commercial/search).
 */
public class SearchArticleBody extends RequestBaseBean {
    private String keyWord;
    private int page;
    private int rows;

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
