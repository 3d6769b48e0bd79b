/*
 * Shared bubble above the target, right edges aligned, its down arrow at its end.
 */
package com.jf.my.view.guideview.common;

/**
 * Guide tip above the target (the mine tab), at its end.
 */
public class MineComponent extends TipBubbleComponent {

    public MineComponent() {
        super(ANCHOR_TOP, FIT_END);
    }
}
