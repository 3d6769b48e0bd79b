package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

/**
 * Request body of getTimedSpikeList (POST /api/goods/getTimedSpikeList).
 */
public class RequestGetTimedSpikeList extends RequestBaseBean {
}
