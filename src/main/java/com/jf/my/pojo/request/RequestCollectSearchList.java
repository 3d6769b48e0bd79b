package com.jf.my.pojo.request;

/**
 * Request body of searchCollections (POST /api/user/collection/new/collectionSearch).
 */
public class RequestCollectSearchList extends RequestBaseBean {
}
