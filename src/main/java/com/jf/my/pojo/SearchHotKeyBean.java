/*
 * Holds one hot search word, read-only. Both search-set endpoints share this shape, which carries
 * only the keyword field.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Data of getSearchSet (POST /api/business/commercial/getSearchSet) and getShareRangSearchSet
 * (POST /api/business/sharerange/getSearchSet).
 */
public class SearchHotKeyBean implements Serializable {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
