package com.jf.my.pojo.request;

/**
 * Request body of postUpgradeInstructions (POST /api/user/UpgradeInstructions).
 */
public class RequestGradeUrlBean extends RequestBaseBean {
}
