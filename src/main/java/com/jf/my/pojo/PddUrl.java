/*
 * Two read-only link strings with no setters, so both stay null unless deserialization fills them.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * The Pinduoduo authorization link of PddAuthInfo: the web url and the app schema url.
 */
public class PddUrl implements Serializable {

    private String url;
    private String schemaUrl;

    public String getUrl() {
        return url;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }
}
