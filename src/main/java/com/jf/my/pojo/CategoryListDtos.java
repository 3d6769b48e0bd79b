/*
 * Read-only pair of id and name with no setters, so callers can only read the values.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Data of getShareRangCategory (POST /api/business/sharerange/getShareRangCategory).
 */
public class CategoryListDtos implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
