/*
 * Shared bubble 4 dp below the target, left edges aligned.
 */
package com.jf.my.view.guideview.common;

/**
 * Guide tip below the target, at its start.
 */
public class SimpleComponent extends TipBubbleComponent {

    public SimpleComponent() {
        super(ANCHOR_BOTTOM, FIT_START);
    }
}
