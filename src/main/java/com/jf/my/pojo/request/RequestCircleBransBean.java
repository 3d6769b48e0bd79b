package com.jf.my.pojo.request;

/**
 * Request body of listSystemShareRangCollections (POST
 * /api/business/sharerange/collection/selectSystemShareRangCollectionDtoList) and
 * searchSystemShareRangs (POST /api/business/sharerange/searchSystemShareRangDtoList).
 */
public class RequestCircleBransBean extends RequestBaseBean {
}
