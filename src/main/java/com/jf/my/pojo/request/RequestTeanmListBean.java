/*
 * Holds the team list query: an int list type and page, plus two sort fields, a filter and a fan
 * id as text. Each field is set on its own.
 */
package com.jf.my.pojo.request;

/**
 * Body of the team (fans) list.
 */
public class RequestTeanmListBean extends RequestBaseBean {

    private int type;
    /**
     * Stays 0 until setPage is called.
     */
    private int page;
    private String sortType;
    private String sort;
    private String filterType;
    private String fansId;

    public void setType(int type) {
        this.type = type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setFansId(String fansId) {
        this.fansId = fansId;
    }
}
