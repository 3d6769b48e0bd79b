/*
 * Carries one int id, used by both click counters; it stays 0 unless set.
 */
package com.jf.my.pojo.request;

/**
 * Request body of updateVideoClicks (POST /api/business/commercial/updateVideoClicks) and
 * updateThemeClicks (POST /api/business/commercial/updateThemeClicks).
 */
public class RequestVideoId extends RequestBaseBean {
    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
