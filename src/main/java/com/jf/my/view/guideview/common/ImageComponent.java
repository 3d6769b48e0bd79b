/*
 * Same placement as CircleComponent: the shared bubble, centred, 4 dp below.
 */
package com.jf.my.view.guideview.common;

/**
 * Guide tip below the target, centred.
 */
public class ImageComponent extends TipBubbleComponent {

    public ImageComponent() {
        super(ANCHOR_BOTTOM, FIT_CENTER);
    }
}
