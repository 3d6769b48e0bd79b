/*
 * Carries five string settings for a Flutter page, namely pageTitle, pageTag, applyVersion,
 * codeUrl and codeVolume, through plain accessors that do no parsing or checks; it is
 * Serializable, so it can be stored or passed in that form.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Flutter
 * 配置信息
 */
public class FlutterUIConfigInfo implements Serializable {
    private String pageTitle;
    private String pageTag;
    private String applyVersion;
    private String codeUrl;
    /**
     * codeVolume is a String, so any arithmetic on it needs the caller to parse it first.
     */
    private String codeVolume;

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageTag() {
        return pageTag;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public String getApplyVersion() {
        return applyVersion;
    }

    public void setApplyVersion(String applyVersion) {
        this.applyVersion = applyVersion;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }

    public String getCodeVolume() {
        return codeVolume;
    }

    public void setCodeVolume(String codeVolume) {
        this.codeVolume = codeVolume;
    }
}
