package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

/**
 * Request body of getOfficialRecommendation (POST /api/goods/getOfficialRecommendation).
 */
public class RequestOfficialRecommend extends RequestBaseBean {
}
