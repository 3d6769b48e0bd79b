package com.jf.my.pojo.request;

/**
 * Request body of getUsersVaultList (POST /api/user/userScore/getUsersVaultList).
 */
public class RequestVaultListBean extends RequestBaseBean {
}
