/*
 * Serializable request whose channel code is passed once to the constructor; the class offers no
 * way to change it.
 */
package com.jf.my.pojo.request;

import java.io.Serializable;

public class RequestEarningsDetailsBean implements Serializable {
    private String channelCode;

    public RequestEarningsDetailsBean(String channelCode) {
        this.channelCode = channelCode;
    }
}
