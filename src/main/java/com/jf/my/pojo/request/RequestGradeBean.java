package com.jf.my.pojo.request;

/**
 * Request body of getMakeMoneyPlanPopup (POST /api/system/getMakeMoneyPlanPopup).
 */
public class RequestGradeBean extends RequestBaseBean {
}
