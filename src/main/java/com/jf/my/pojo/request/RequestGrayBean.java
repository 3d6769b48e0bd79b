/*
 * Request carrying an os string, an int type and a version code string; each setter returns this
 * so all three can be set in one chain, and there are no getters.
 */
package com.jf.my.pojo.request;

public class RequestGrayBean extends RequestBaseBean {

    private String os;
    private int type;
    private String versionCode;

    public RequestGrayBean setOs(String os) {
        this.os = os;
        return this;
    }

    public RequestGrayBean setType(int type) {
        this.type = type;
        return this;
    }

    public RequestGrayBean setVersionCode(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }
}
