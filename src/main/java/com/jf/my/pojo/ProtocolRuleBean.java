/*
 * Holds a page's title and the address of its HTML content, both read-only with no setters.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * A rule or protocol page.
 */
public class ProtocolRuleBean implements Serializable {

    private String title;
    private String htmlUrl;

    public String getTitle() {
        return title;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }
}
