/*
 * Holds an activity link and its matching command text; both fields are public, so the getters and
 * setters are just another path to the same values.
 */
package com.jf.my.pojo.home;

/**
 * @包名： com.jf.my.pojo.home
 */

public class TmallActivityBean {

    /** 天猫超市活动链接 */
    public String activityLink;

    /** 天猫超市动态淘口令 */
    public String activityLinkTkl;

    public String getActivityLink() {
        return activityLink;
    }

    public void setActivityLink(String activityLink) {
        this.activityLink = activityLink;
    }

    public String getActivityLinkTkl() {
        return activityLinkTkl;
    }

    public void setActivityLinkTkl(String activityLinkTkl) {
        this.activityLinkTkl = activityLinkTkl;
    }
}
