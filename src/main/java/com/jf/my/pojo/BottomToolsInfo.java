package com.jf.my.pojo;

import java.io.Serializable;
import java.util.Map;

/**
 * Serializable holder for a map from string keys to ToolInfo; the getter returns the stored map
 * reference itself.
 */
public class BottomToolsInfo implements Serializable {
    Map<String, ToolInfo> infos;

    public Map<String, ToolInfo> getInfos() {
        return infos;
    }

    public void setInfos(Map<String, ToolInfo> infos) {
        this.infos = infos;
    }
}
