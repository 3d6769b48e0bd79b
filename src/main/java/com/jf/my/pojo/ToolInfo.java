/*
 * Pairs two ToolDisplayInfo objects, info and selectedInfo, with plain accessors; either may be
 * null when never set.
 */
package com.jf.my.pojo;

import java.io.Serializable;

public class ToolInfo implements Serializable {
    ToolDisplayInfo info;
    ToolDisplayInfo selectedInfo;

    public ToolDisplayInfo getInfo() {
        return info;
    }

    public void setInfo(ToolDisplayInfo info) {
        this.info = info;
    }

    public ToolDisplayInfo getSelectedInfo() {
        return selectedInfo;
    }

    public void setSelectedInfo(ToolDisplayInfo selectedInfo) {
        this.selectedInfo = selectedInfo;
    }
}
