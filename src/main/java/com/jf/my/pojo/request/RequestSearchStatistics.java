/*
 * Holds the keywords, ad id and record type of one statistics record, all as text. The three
 * setters are independent, and any field left unset stays null.
 */
package com.jf.my.pojo.request;

/**
 * Body of a search or click statistics record.
 */
public class RequestSearchStatistics extends RequestBaseBean {

    private String keyWords;
    private String adId;
    private String type;

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
