/*
 * Shared bubble above the target, centred, its down arrow in the middle.
 */
package com.jf.my.view.guideview.common;

/**
 * Guide tip above the target, centred.
 */
public class TipComponent extends TipBubbleComponent {

    public TipComponent() {
        super(ANCHOR_TOP, FIT_CENTER);
    }
}
