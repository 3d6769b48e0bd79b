/*
 * A read-only card; title, tag and smallImage have no setters and stay null unless deserialization
 * fills them.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * An article card of the home recommend feed.
 */
public class HomeRecommendArticle implements Serializable {

    private String title;
    private String tag;
    private String smallImage;

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getSmallImage() {
        return smallImage;
    }
}
