/*
 * Places the shared tip bubble below the target, its right edge lined up with the target's.
 */
package com.jf.my.view.guideview.common;

/**
 * Guide tip below the target, at its end.
 */
public class ArrowComponent extends TipBubbleComponent {

    public ArrowComponent() {
        super(ANCHOR_BOTTOM, FIT_END);
    }
}
