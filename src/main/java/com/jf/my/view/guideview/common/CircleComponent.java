/*
 * Shared tip bubble, 4 dp below the target, horizontally centred on it.
 */
package com.jf.my.view.guideview.common;

/**
 * Guide tip below the target, centred.
 */
public class CircleComponent extends TipBubbleComponent {

    public CircleComponent() {
        super(ANCHOR_BOTTOM, FIT_CENTER);
    }
}
