/*
 * Holds a server payload that pairs one system config entry with a list of first-purchase goods.
 * It also lets callers read one picture URL out of the config's JSON text without parsing it
 * themselves. The config entry keeps its value both as a raw JSON string (sysValue) and as a
 * SysValue object that is built lazily. getLeaderNewUserPicture on the outer class goes through
 * getSysValueBean, which parses the string on first use and keeps the result. All three classes
 * are Serializable, so a cached bean is serialized along with its config.
 */
package com.jf.my.pojo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.List;

public class NewPeople implements Serializable {

    /**
     * May be null when never set; getLeaderNewUserPicture checks for that before reading into it.
     */
    SystemConfigDto systemConfigDto;
    List<ShopGoodInfo> firstBuyItems;

    public SystemConfigDto getSystemConfigDto() {
        return systemConfigDto;
    }

    public void setSystemConfigDto(SystemConfigDto systemConfigDto) {
        this.systemConfigDto = systemConfigDto;
    }

    public List<ShopGoodInfo> getFirstBuyItems() {
        return firstBuyItems;
    }

    public void setFirstBuyItems(List<ShopGoodInfo> firstBuyItems) {
        this.firstBuyItems = firstBuyItems;
    }

    /**
     * Returns null when there is no config or its value can't be turned into a SysValue, for
     * example when sysValue is empty or is malformed JSON. Otherwise it returns the picture field
     * of the parsed bean. Calling this is enough to trigger the parse inside getSysValueBean.
     */
    public String getLeaderNewUserPicture() {
        if (systemConfigDto == null || systemConfigDto.getSysValueBean() == null)
            return null;
        return systemConfigDto.getSysValueBean().getLeaderNewUserPicture();
    }

    /**
     * One key/value config record whose value arrives as a JSON string; sysValueBean caches the
     * parsed form of that string.
     */
    public static class SystemConfigDto implements Serializable {
        private int id;
        private String sysKey;
        /**
         * Raw JSON text, parsed into SysValue only when getSysValueBean is called.
         */
        private String sysValue;
        /**
         * Cache for the parsed sysValue; it stays null until a parse succeeds or a caller sets it
         * directly.
         */
        private SysValue sysValueBean;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSysKey() {
            return sysKey;
        }

        public void setSysKey(String sysKey) {
            this.sysKey = sysKey;
        }

        public String getSysValue() {
            return sysValue;
        }

        public void setSysValue(String sysValue) {
            this.sysValue = sysValue;
        }

        /**
         * Parses sysValue with Gson only when nothing is cached and the string is non-empty, then
         * stores the result so later calls skip the parse. On a JsonSyntaxException it prints the
         * stack trace and returns null. Because the cache stays null after a failure, the parse is
         * tried again on the next call. Changing sysValue through setSysValue after a successful
         * parse does not refresh the cache.
         */
        public SysValue getSysValueBean() {
            if (sysValueBean == null && !TextUtils.isEmpty(sysValue))
                try {
                    sysValueBean = new Gson().fromJson(sysValue, SysValue.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            return sysValueBean;
        }

        /**
         * A bean set here wins over whatever sysValue holds, because getSysValueBean parses only
         * when this field is null.
         */
        public void setSysValueBean(SysValue sysValueBean) {
            this.sysValueBean = sysValueBean;
        }
    }

    /**
     * Target type that Gson fills from the sysValue JSON. A default Gson instance with no naming
     * annotations is used, so each JSON key must match a field name exactly.
     */
    public static class SysValue implements Serializable {

        private String period;
        private boolean countdown;
        private String sysKey;
        private String title;
        private String activityRules;
        private String picture;
        /**
         * Gson fills this field from the JSON key isAddTeacher; its accessor pair is
         * setIsAddTeacher/isIsAddTeacher.
         */
        private boolean isAddTeacher;
        private String bgColor;
        private String posterColor;
        private String shareCopy;
        private String posterPicture;
        private String startTime;
        private String endTime;
        private String leaderNewUserPicture;

        public String getLeaderNewUserPicture() {
            return leaderNewUserPicture;
        }

        public void setLeaderNewUserPicture(String leaderNewUserPicture) {
            this.leaderNewUserPicture = leaderNewUserPicture;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public void setCountdown(boolean countdown) {
            this.countdown = countdown;
        }

        public void setSysKey(String sysKey) {
            this.sysKey = sysKey;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setActivityRules(String activityRules) {
            this.activityRules = activityRules;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setIsAddTeacher(boolean isAddTeacher) {
            this.isAddTeacher = isAddTeacher;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setPosterColor(String posterColor) {
            this.posterColor = posterColor;
        }

        public void setShareCopy(String shareCopy) {
            this.shareCopy = shareCopy;
        }

        public void setPosterPicture(String posterPicture) {
            this.posterPicture = posterPicture;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getPeriod() {
            return period;
        }

        public boolean isCountdown() {
            return countdown;
        }

        public String getSysKey() {
            return sysKey;
        }

        public String getTitle() {
            return title;
        }

        public String getActivityRules() {
            return activityRules;
        }

        public String getPicture() {
            return picture;
        }

        public boolean isIsAddTeacher() {
            return isAddTeacher;
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getPosterColor() {
            return posterColor;
        }

        public String getShareCopy() {
            return shareCopy;
        }

        public String getPosterPicture() {
            return posterPicture;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }

}
