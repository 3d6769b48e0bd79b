/*
 * Shared tip bubble centred on the target, with no arrow and no offset.
 */
package com.jf.my.view.guideview.common;

/**
 * Guide tip over the middle of the target.
 */
public class HighlightComponent extends TipBubbleComponent {

    public HighlightComponent() {
        super(ANCHOR_OVER, FIT_CENTER);
    }
}
