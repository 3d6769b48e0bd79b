/*
 * Write-only paging body shared by two lists; page and rows stay 0 until set, and neither is
 * checked for range.
 */
package com.jf.my.pojo.request;

/**
 * Request body of getRecommendList (POST /api/business/commercial/recommendList) and
 * getFeedbackReplyList (POST /api/user/feeback/reply/list).
 */
public class RequestListBody extends RequestBaseBean {
    private int page;
    private int rows;

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
