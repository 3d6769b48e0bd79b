/*
 * Holds reward data with an overdue time that arrives as a string and is turned into epoch
 * milliseconds on demand. getOverdueTime parses the string with the pattern yyyy-MM-dd HH:mm:ss in
 * zone GMT+08 through DateUtils and caches the result in overdueTimeLong. Once a nonzero value is
 * cached, later calls return it without parsing again. isOverTime compares that value with the
 * current clock, and a nested class holds per-entrance settings.
 */
package com.jf.my.pojo;

import android.text.TextUtils;

import com.jf.my.utils.DateUtils;

import java.io.Serializable;
import java.util.List;

public class EggsInfo implements Serializable {

    private String awardInfo;
    private String overdueTime;
    /**
     * Cache for the parsed time; it is not transient, so it is serialized along with the string.
     */
    private long overdueTimeLong;
    private long subTaskId;
    private int status;
    private List<EntranceConfig> entrances;
    private String h5Url;


    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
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


    public long getOverdueTime() {
        // An empty or null string forces the cache to 0, so isOverTime then returns true, since 0
        // is at or before any current time.
        if (TextUtils.isEmpty(overdueTime)) {
            overdueTimeLong = 0;
        } else {
            // A parse only runs while the cache is 0, so a result of 0 is parsed again on the next
            // call.
            if (overdueTimeLong == 0) {
                overdueTimeLong = DateUtils.parseMillisInTimeZone(overdueTime, "yyyy-MM-dd HH:mm:ss", "GMT+08");
            }
        }
        return overdueTimeLong;
    }

    public boolean isOverTime() {
        // Equal counts as overdue, because the test is less than or equal.
        return getOverdueTime() <= System.currentTimeMillis();
    }

    public void setOverdueTime(String overdueTime) {
        this.overdueTime = overdueTime;
    }

    public List<EntranceConfig> getEntrances() {
        return entrances;
    }

    public void setEntrances(List<EntranceConfig> entrances) {
        this.entrances = entrances;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Serializable per-entrance settings: a type, a priority and an isChecked value, all ints kept
     * as given.
     */
    public static class EntranceConfig implements Serializable {
        private int entranceType;
        private int priority;
        private int isChecked;

        public int getEntranceType() {
            return entranceType;
        }

        public void setEntranceType(int entranceType) {
            this.entranceType = entranceType;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getIsChecked() {
            return isChecked;
        }

        public void setIsChecked(int isChecked) {
            this.isChecked = isChecked;
        }
    }
}
