/*
 * Single-field request body set through a chaining setter.
 */
package com.jf.my.pojo.request;

/**
 * Request body of incrementShareCount (POST /api/business/sharerange/incrCount).
 */
public class RequestCircleShareCountBean extends RequestBaseBean {

    /** The post shared. */
    private String id;

    /**
     * Returns this so the body can be built and passed in one chained expression.
     */
    public RequestCircleShareCountBean setId(String id) {
        this.id = id;
        return this;
    }
}
