/*
 * A read-only titled article list; getList returns the held list itself, and it is null unless
 * something fills it.
 */
package com.jf.my.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * Data of getPageAggregationList (POST /api/business/commercial/getPageAggregationList).
 */
public class CollegeHome implements Serializable {
    private String title;
    private List<Article> list;

    public String getTitle() {
        return title;
    }

    public List<Article> getList() {
        return list;
    }
}
