/*
 * Adapts an AreaCodeBean to AreaDataItem grouping; isHead and getGroupName answer from the
 * constructor arguments, not from the bean.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * A row of the area-code picker: the area code and whether its index letter heads a new group.
 */
public class AreaCodeItem extends AreaDataItem<AreaCodeBean> implements Serializable {

    private AreaCodeBean areaCode;
    private String prefix;
    private boolean showPrefix;

    public AreaCodeItem(AreaCodeBean areaCode, String prefix, boolean showPrefix) {
        super(areaCode);
        this.areaCode = areaCode;
        // The group name is this prefix argument, not areaCode.getPrefix(), so the two differ if
        // the caller passes different values.
        this.prefix = prefix;
        this.showPrefix = showPrefix;
    }

    public AreaCodeBean getAreaCode() {
        return areaCode;
    }

    @Override
    public boolean isHead() {
        return showPrefix;
    }

    @Override
    public String getGroupName() {
        return prefix;
    }
}
