/*
 * Carries one collection id to the server; the setter returns the bean, so it can be built and
 * passed in one expression.
 */
package com.jf.my.pojo.request;

/**
 * Request body of deleteShareRangCollection (POST
 * /api/business/sharerange/collection/deleteShareRangCollectionById).
 */
public class RequestRemoveCircleCollectBean extends RequestBaseBean {

    /** The collection to end. */
    private String id;

    public RequestRemoveCircleCollectBean setId(String id) {
        this.id = id;
        return this;
    }
}
