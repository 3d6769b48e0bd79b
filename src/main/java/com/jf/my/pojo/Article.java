/*
 * Read-only article record whose kind is derived, not stored: isVideo decides between opening url
 * and playing videoUrl.
 */
package com.jf.my.pojo;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A business-school article or video: an article opens its page (url), a video plays videoUrl.
 */
public class Article implements Serializable {

    private int id;
    private String title;
    private String picture;
    private String url;
    private String videoUrl;
    private int clicks;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getClicks() {
        return clicks;
    }

    public boolean isVideo() {
        // A null or empty videoUrl means an article; any non-empty videoUrl makes it a video, even
        // when url is also set.
        return !TextUtils.isEmpty(videoUrl);
    }
}
