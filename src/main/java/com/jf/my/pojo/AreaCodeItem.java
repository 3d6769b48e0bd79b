package com.jf.my.pojo;

import java.io.Serializable;

/**
 * A row of the area-code picker: the area code and whether its index letter heads a new group.
 */
public class AreaCodeItem implements Serializable {

    private AreaCodeBean areaCode;
    private String prefix;
    private boolean showPrefix;

    public AreaCodeItem(AreaCodeBean areaCode, String prefix, boolean showPrefix) {
        this.areaCode = areaCode;
        this.prefix = prefix;
        this.showPrefix = showPrefix;
    }
}
