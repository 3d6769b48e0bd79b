/*
 * Holds a single host string in a package-private field that also has a getter and setter.
 */
package com.jf.my.pojo.request;

public class RequestAllianceAppKeyAndUrl {
    String host;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
