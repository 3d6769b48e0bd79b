package com.jf.my.pojo.request;

/**
 * Request body of getPopup (POST /api/system/getPopup).
 */
public class RequestPopupBean extends RequestBaseBean {
}
