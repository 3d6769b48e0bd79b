/*
 * The index is fixed at construction and only read afterwards. Nothing here checks that it is
 * non-negative or within any list's range.
 */
package com.jf.my.pojo.event;

/**
 * Posted when the share poster of the picture at bitmapPosition is to be made; the share screen
 * makes it when the user comes back.
 */
public class ShareMoenyPosterEvent {

    private int bitmapPosition;

    public ShareMoenyPosterEvent(int bitmapPosition) {
        this.bitmapPosition = bitmapPosition;
    }

    public int getBitmapPosition() {
        return bitmapPosition;
    }
}
