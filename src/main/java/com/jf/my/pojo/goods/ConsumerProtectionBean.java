/*
 * Holds just the promise's title text, read-only and null when unset.
 */
package com.jf.my.pojo.goods;

import java.io.Serializable;

/**
 * A consumer-protection promise shown on the goods detail page.
 */
public class ConsumerProtectionBean implements Serializable {

    private String title;

    public String getTitle() {
        return title;
    }
}
