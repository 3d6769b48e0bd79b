/*
 * Request carrying one channel code; its setter returns this for chaining, and there is no getter.
 */
package com.jf.my.pojo.request;

public class RequestPddAuthBean extends RequestBaseBean {
    private String channelCode;

    public RequestPddAuthBean setChannelCode(String channelCode) {
        this.channelCode = channelCode;
        return this;
    }
}
