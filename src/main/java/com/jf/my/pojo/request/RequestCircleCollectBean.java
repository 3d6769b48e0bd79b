/*
 * Request carrying one rangId string, Serializable through RequestBaseBean, with a getter and
 * setter.
 */
package com.jf.my.pojo.request;

public class RequestCircleCollectBean extends RequestBaseBean {

    private String rangId;

    public String getRangId() {
        return rangId;
    }

    public void setRangId(String rangId) {
        this.rangId = rangId;
    }
}
