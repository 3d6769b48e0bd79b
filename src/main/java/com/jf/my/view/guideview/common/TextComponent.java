/*
 * Shared bubble above the target, left edges aligned, arrow at its start.
 */
package com.jf.my.view.guideview.common;

/**
 * Guide tip above the target, at its start.
 */
public class TextComponent extends TipBubbleComponent {

    public TextComponent() {
        super(ANCHOR_TOP, FIT_START);
    }
}
