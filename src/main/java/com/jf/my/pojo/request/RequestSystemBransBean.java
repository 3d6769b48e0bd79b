package com.jf.my.pojo.request;

/**
 * Request body of getSystemLoveShareRangList (POST
 * /api/business/sharerange/collection/selectSystemLoveShareRangDtoList).
 */
public class RequestSystemBransBean extends RequestBaseBean {
}
