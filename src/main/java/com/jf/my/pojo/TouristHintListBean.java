/*
 * Holds the read-only title and link address of one clause. Both are Strings and stay null when
 * unset.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * A clause link of the tourist-mode notice.
 */
public class TouristHintListBean implements Serializable {

    private String title;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
