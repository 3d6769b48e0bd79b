/*
 * Write-only body; key stays null until setKey is called.
 */
package com.jf.my.pojo.request;

/**
 * Body of the Apollo config lookup: the config key.
 */
public class RequestApolloConfigBean extends RequestBaseBean {

    private String key;

    public void setKey(String key) {
        this.key = key;
    }
}
