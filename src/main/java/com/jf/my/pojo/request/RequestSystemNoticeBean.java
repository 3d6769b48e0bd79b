/*
 * Request carrying a notice type and a page number.
 */
package com.jf.my.pojo.request;

public class RequestSystemNoticeBean extends RequestBaseBean {
    /**
     * Boxed Integer while both accessors use int, so the value is boxed on set and unboxed on get.
     */
    private Integer type;
    private int page;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
