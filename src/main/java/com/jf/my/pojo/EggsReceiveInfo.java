/*
 * Result holder with award text, a subtask id, a global receive count and an overdue time. Unlike
 * EggsInfo, the overdue time here is returned as the raw string, with no parsing or caching.
 */
package com.jf.my.pojo;

public class EggsReceiveInfo {
    private String awardInfo;
    private String overdueTime;
    private long subTaskId;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int globalReceiveCount;

    public int getGlobalReceiveCount() {
        return globalReceiveCount;
    }

    public void setGlobalReceiveCount(int globalReceiveCount) {
        this.globalReceiveCount = globalReceiveCount;
    }



    public long getSubTaskId() {
        return subTaskId;
    }

    public void setSubTaskId(long subTaskId) {
        this.subTaskId = subTaskId;
    }

    public String getAwardInfo() {
        return awardInfo;
    }

    public void setAwardInfo(String awardInfo) {
        this.awardInfo = awardInfo;
    }

    public void setOverdueTime(String overdueTime) {
        this.overdueTime = overdueTime;
    }

    public String getOverdueTime(){
        return overdueTime;
    }
}
