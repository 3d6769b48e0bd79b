package com.jf.my.pojo;

import java.io.Serializable;

/**
 * A business-school article or video.
 */
public class Article implements Serializable {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
