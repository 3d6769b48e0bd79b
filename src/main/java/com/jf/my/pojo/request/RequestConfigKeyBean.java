/*
 * Write-only; key stays null until setKey, which stores it unchecked.
 */
package com.jf.my.pojo.request;

/**
 * Body of the config lookup by key.
 */
public class RequestConfigKeyBean extends RequestBaseBean {

    private String key;

    public void setKey(String key) {
        this.key = key;
    }
}
