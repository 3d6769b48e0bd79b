/*
 * The caller sets longUrl and reads shortUrl, which only deserialization can fill since it has no
 * setter.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Long link in, short link out.
 */
public class KuaizhanTOShortBean implements Serializable {

    private String longUrl;
    private String shortUrl;

    public void setLongUrl(String longUrl) {
        this.longUrl = longUrl;
    }

    public String getShortUrl() {
        return shortUrl;
    }
}
