/*
 * Write-only body shared by two list calls; page and rows are ints that stay 0 until set, while
 * searchName and authorId are strings that stay null.
 */
package com.jf.my.pojo.request;

/**
 * Request body of listSystemShareRangCollections (POST
 * /api/business/sharerange/collection/selectSystemShareRangCollectionDtoList) and
 * searchSystemShareRangs (POST /api/business/sharerange/searchSystemShareRangDtoList).
 */
public class RequestCircleBransBean extends RequestBaseBean {
    private int page;
    private int rows;
    private String searchName;
    /**
     * authorId is a String here, unlike the int authorId of RequestCircleAuthorBean, so values are
     * passed as text.
     */
    private String authorId;

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }
}
