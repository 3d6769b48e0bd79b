/*
 * Read-only content block; mediaType is an int whose codes are not defined in this class, and it
 * reads 0 when unset.
 */
package com.jf.my.pojo.live;

import java.io.Serializable;

/**
 * One content block of a picture-text live: image, text or video (mediaType).
 */
public class GraphicLiveContentsBean implements Serializable {

    private int mediaType;
    private String url;
    private String content;

    public int getMediaType() {
        return mediaType;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
