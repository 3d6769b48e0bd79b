/*
 * Adds nothing to RequestBaseBean; it is a separate request type with no fields.
 */
package com.jf.my.pojo.request;

public class RequestVipUserInfoBean extends RequestBaseBean {
}
