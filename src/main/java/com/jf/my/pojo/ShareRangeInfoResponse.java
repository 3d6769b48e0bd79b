/*
 * Wraps a TabData that holds a list of MiYuanCircleInfo entries and a version string.
 */
package com.jf.my.pojo;

import java.io.Serializable;
import java.util.List;

public class ShareRangeInfoResponse implements Serializable {

    TabData tabData;

    public TabData getTabData() {
        return tabData;
    }

    public void setTabData(TabData tabData) {
        this.tabData = tabData;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to an enclosing
     * ShareRangeInfoResponse. Java code must create it as outer.new TabData(), and serializing it
     * also serializes that outer object.
     */
    public class TabData implements Serializable {
        List<MiYuanCircleInfo> list;
        String version;

        public List<MiYuanCircleInfo> getList() {
            return list;
        }

        public void setList(List<MiYuanCircleInfo> list) {
            this.list = list;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

}
