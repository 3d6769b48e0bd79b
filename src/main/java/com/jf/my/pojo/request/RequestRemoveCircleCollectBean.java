package com.jf.my.pojo.request;

/**
 * Request body of deleteShareRangCollection (POST
 * /api/business/sharerange/collection/deleteShareRangCollectionById).
 */
public class RequestRemoveCircleCollectBean extends RequestBaseBean {
}
