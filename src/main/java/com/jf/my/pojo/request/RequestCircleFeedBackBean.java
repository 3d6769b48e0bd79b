package com.jf.my.pojo.request;

/**
 * Request body of addUserFeedback (POST /api/business/commercial/addUserFeedback).
 */
public class RequestCircleFeedBackBean extends RequestBaseBean {
}
