/*
 * A read-only rating line. score is kept as a String, so parse it before comparing or computing,
 * and levelText holds the matching label.
 */
package com.jf.my.pojo.goods;

import java.io.Serializable;

/**
 * One shop rating line (description, logistics, service) with its score.
 */
public class EvaluatesBean implements Serializable {

    private String title;
    private String score;
    private String levelText;

    public String getTitle() {
        return title;
    }

    public String getScore() {
        return score;
    }

    public String getLevelText() {
        return levelText;
    }
}
