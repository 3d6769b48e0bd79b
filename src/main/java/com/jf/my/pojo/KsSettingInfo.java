/*
 * Holds ad settings: a long posId, a promoteID string and a hint string, all through plain
 * accessors; posId reads 0 when it was never set.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * 快手广告配置信息类
 */
public class KsSettingInfo implements Serializable {
    /**
     * Because posId is a long, ids beyond the int range fit without overflow.
     */
    private long posId;
    private String promoteID;
    private String hint;

    public long getPosId() {
        return posId;
    }

    public void setPosId(long posId) {
        this.posId = posId;
    }

    public String getPromoteID() {
        return promoteID;
    }

    public void setPromoteID(String promoteID) {
        this.promoteID = promoteID;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
