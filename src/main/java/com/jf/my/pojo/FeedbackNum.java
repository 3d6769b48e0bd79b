/*
 * Serializable counter for one feedback entry: its id, a count and an isUseful int using the 1/0
 * values noted on its field. All three are ints, so each reads 0 when unset, which matches the no
 * value of isUseful.
 */
package com.jf.my.pojo;

import java.io.Serializable;

public class FeedbackNum implements Serializable {
    private int feedbackId;
    private int feedbackNum;
    private int isUseful;//是否点过赞 1是 0否

    public int getFeedbackNum() {
        return feedbackNum;
    }

    public void setFeedbackNum(int feedbackNum) {
        this.feedbackNum = feedbackNum;
    }

    public int getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(int feedbackId) {
        this.feedbackId = feedbackId;
    }

    public int getIsUseful() {
        return isUseful;
    }

    public void setIsUseful(int isUseful) {
        this.isUseful = isUseful;
    }
}
