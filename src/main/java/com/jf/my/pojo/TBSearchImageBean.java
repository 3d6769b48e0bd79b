/*
 * Serializable display item holding a title, content text and two int resource values.
 */
package com.jf.my.pojo;

import java.io.Serializable;

public class TBSearchImageBean implements Serializable {
    String title;
    String content;
    /**
     * gifRes and clickRes are stored exactly as given, including 0; nothing here checks them.
     */
    int gifRes;
    int clickRes;

    /**
     * This is the only constructor and it takes all four values, so every instance starts fully
     * set; the setters can change the values afterwards.
     */
    public TBSearchImageBean(String title, String content, int gifRes, int clickRes) {
        this.title = title;
        this.content = content;
        this.gifRes = gifRes;
        this.clickRes = clickRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getGifRes() {
        return gifRes;
    }

    public void setGifRes(int gifRes) {
        this.gifRes = gifRes;
    }

    public int getClickRes() {
        return clickRes;
    }

    public void setClickRes(int clickRes) {
        this.clickRes = clickRes;
    }
}
