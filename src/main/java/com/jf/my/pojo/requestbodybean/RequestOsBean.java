/*
 * Request body whose only added field, os, is fixed at 1.
 */
package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

public class RequestOsBean extends RequestBaseBean {

    private int os = 1;



}
