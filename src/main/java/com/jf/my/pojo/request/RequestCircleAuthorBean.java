/*
 * Write-only body for both the paged list (page, rows) and the unfollow; id is a string while
 * authorId is an int, and unset ints stay 0.
 */
package com.jf.my.pojo.request;

/**
 * Body of the followed-authors list and unfollow requests.
 */
public class RequestCircleAuthorBean extends RequestBaseBean {

    private int page;
    private int rows;
    private String id;
    private int authorId;

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }
}
