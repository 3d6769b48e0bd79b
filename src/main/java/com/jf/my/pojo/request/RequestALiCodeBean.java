/*
 * Request carrying one access code, set through a setter that returns this for chaining.
 */
package com.jf.my.pojo.request;

public class RequestALiCodeBean extends RequestBaseBean {
    private String accessCode;
    public RequestALiCodeBean setAccessCode(String accessCode) {
        this.accessCode = accessCode;
        return this;
    }
}
