/*
 * Holds the geometry for a header transition: start and end view heights, start and end x/y
 * positions, three scroll rates, and a flag that records whether the values were filled in. The
 * class computes nothing from these numbers, so each getter returns whatever a caller last stored.
 */
package com.jf.my.pojo.myInfo;

public class MineHeadBehaviorBean {
    /**
     * Package-private, unlike the other fields, and false until setInitSucceed(true) is called.
     */
    boolean isInitSucceed;

    private int startViewHeight;

    private int endViewHeight;

    private int startX;
    private int startY;
    private int endX;
    private int endY;

    /**
     * All three rates default to 0f until they are set.
     */
    private float scrollXRate;
    private float scrollYRate;
    private float scrollViewRate;

    public boolean isInitSucceed() {
        return isInitSucceed;
    }

    public void setInitSucceed(boolean initSucceed) {
        isInitSucceed = initSucceed;
    }

    public float getScrollXRate() {
        return scrollXRate;
    }

    public void setScrollXRate(float scrollXRate) {
        this.scrollXRate = scrollXRate;
    }

    public float getScrollYRate() {
        return scrollYRate;
    }

    public void setScrollYRate(float scrollYRate) {
        this.scrollYRate = scrollYRate;
    }

    public float getScrollViewRate() {
        return scrollViewRate;
    }

    public void setScrollViewRate(float scrollViewRate) {
        this.scrollViewRate = scrollViewRate;
    }

    /**
     * Reads scrollXRate, the same field getScrollXRate returns; no separate general scroll rate is
     * stored.
     */
    public float getScrollRate() {
        return scrollXRate;
    }

    /**
     * Writes scrollXRate, so it overwrites what setScrollXRate stored, and a later setScrollXRate
     * overwrites this value in turn.
     */
    public void setScrollRate(float scrollRate) {
        this.scrollXRate = scrollRate;
    }

    public int getStartViewHeight() {
        return startViewHeight;
    }

    public void setStartViewHeight(int startViewHeight) {
        this.startViewHeight = startViewHeight;
    }

    public int getEndViewHeight() {
        return endViewHeight;
    }

    public void setEndViewHeight(int endViewHeight) {
        this.endViewHeight = endViewHeight;
    }

    public int getStartX() {
        return startX;
    }

    public void setStartX(int startX) {
        this.startX = startX;
    }

    public int getStartY() {
        return startY;
    }

    public void setStartY(int startY) {
        this.startY = startY;
    }

    public int getEndX() {
        return endX;
    }

    public void setEndX(int endX) {
        this.endX = endX;
    }

    public int getEndY() {
        return endY;
    }

    public void setEndY(int endY) {
        this.endY = endY;
    }
}
