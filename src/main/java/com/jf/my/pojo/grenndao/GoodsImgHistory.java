/*
 * Mutable row object for a saved detail-image record. The no-argument constructor with setters
 * serves filling a row field by field, while the four-argument one builds a complete row in one
 * call. content is kept as an opaque string, and type and time are stored as given with no checks.
 */
package com.jf.my.pojo.grenndao;

/**
 * Detail-image history row of the greenDAO table GOODS_IMG_HISTORY, keyed by itemSourceId.
 */
public class GoodsImgHistory {

    private String itemSourceId;
    private String content;
    private int type;
    private long time;

    public GoodsImgHistory() {
    }

    /**
     * Assigns all four fields with no validation, so a null itemSourceId is kept as is.
     */
    public GoodsImgHistory(String itemSourceId, String content, int type, long time) {
        this.itemSourceId = itemSourceId;
        this.content = content;
        this.type = type;
        this.time = time;
    }

    public String getItemSourceId() {
        return itemSourceId;
    }

    public void setItemSourceId(String itemSourceId) {
        this.itemSourceId = itemSourceId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
