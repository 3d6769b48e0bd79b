/*
 * A read-only item with an int id and a name. With no setters or constructor, its fields are only
 * filled by reflection, such as JSON parsing; being Serializable lets it be put into an Intent or
 * Bundle.
 */
package com.jf.my.pojo.requestbodybean;

import java.io.Serializable;

/**
 * Data of getTwoLevelModules (POST /api/business/commercial/getTwoLevel) and getMoreModules (POST
 * /api/business/commercial/more).
 */
public class RequestModelIdData implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
