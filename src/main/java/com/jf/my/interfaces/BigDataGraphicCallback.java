/*
 * Declares one hook with no arguments; what it reports is left to the implementer.
 */
package com.jf.my.interfaces;

/**
 * A list that reports the exposure ("graphic") of its rows to analytics.
 */
public interface BigDataGraphicCallback {

    void onBigDataGraphic();
}
