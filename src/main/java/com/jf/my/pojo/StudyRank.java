/*
 * Holds one module entry with a String id, a name and an icon address, all read-only. Because id
 * is text, compare it with equals.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Data of getBusinessModule (POST /api/business/commercial/module).
 */
public class StudyRank implements Serializable {
    private String id;
    private String name;
    private String icon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
