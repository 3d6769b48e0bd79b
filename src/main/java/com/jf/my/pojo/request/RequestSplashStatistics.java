/*
 * Carries only the id of the splash ad that the record is about.
 */
package com.jf.my.pojo.request;

/**
 * Body of a splash ad statistics record.
 */
public class RequestSplashStatistics extends RequestBaseBean {

    private String adId;

    public void setAdId(String adId) {
        this.adId = adId;
    }
}
