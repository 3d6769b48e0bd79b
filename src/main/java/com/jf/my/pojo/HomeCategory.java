/*
 * A read-only tab except vo, whose setter replaces the held entry list by reference, without
 * copying.
 */
package com.jf.my.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * A home category tab with the entries (vo) it shows.
 */
public class HomeCategory implements Serializable {

    private String categoryTitle;
    private int classId;
    /**
     * open is an int flag that reads 0 when absent.
     */
    private int open;
    private String url;
    private List<ImageInfo> vo;

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public int getClassId() {
        return classId;
    }

    public int getOpen() {
        return open;
    }

    public String getUrl() {
        return url;
    }

    public List<ImageInfo> getVo() {
        return vo;
    }

    public void setVo(List<ImageInfo> vo) {
        this.vo = vo;
    }
}
