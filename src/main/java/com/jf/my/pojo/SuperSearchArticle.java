/*
 * Holds an article card, read-only: a title, a picture address and two link addresses, one inner
 * and one outer. Callers choose which link to open, since nothing here prefers either.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * An article matched by the super search.
 */
public class SuperSearchArticle implements Serializable {

    private String articleTitle;
    private String articlePicture;
    private String articleInnerUrl;
    private String articleOutUrl;

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticlePicture() {
        return articlePicture;
    }

    public String getArticleInnerUrl() {
        return articleInnerUrl;
    }

    public String getArticleOutUrl() {
        return articleOutUrl;
    }
}
