/*
 * Read-only extras except collection, which code can change after loading through its setter.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Per-user extras of a goods detail: the collection id (0 when not collected), hot-sale rank and
 * share text.
 */
public class GoodsExtraDetailInfo implements Serializable {

    /**
     * collection is an int, so an absent value reads 0.
     */
    private int collection;
    private String subdivisionId;
    private String subdivisionName;
    /**
     * subdivisionRank is kept as text, and this class does no numeric parsing of it.
     */
    private String subdivisionRank;
    private String shareContent;

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public String getSubdivisionId() {
        return subdivisionId;
    }

    public String getSubdivisionName() {
        return subdivisionName;
    }

    public String getSubdivisionRank() {
        return subdivisionRank;
    }

    public String getShareContent() {
        return shareContent;
    }
}
