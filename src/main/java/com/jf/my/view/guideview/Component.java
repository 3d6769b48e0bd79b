/*
 * Constants and methods a guide uses to place a component relative to its target and to tell it
 * when the guide closes.
 */
package com.jf.my.view.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view shown by a guide next to its target: on which side of the target (anchor), how it lines
 * up along that side (fit position), and an extra offset in dp.
 */
public interface Component {

    /**
     * Compared by equality in GuideController's fit; any other value centres the component.
     */
    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    /**
     * Values 1 to 4 pick a side; any other value is treated like ANCHOR_OVER.
     */
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    /** Centred over the target. */
    int ANCHOR_OVER = 5;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    /**
     * Both offsets are in dp; GuideController multiplies them by screen density.
     */
    int getXOffset();

    int getYOffset();

    /** Called when the guide showing this component is dismissed. */
    void onDismiss();

    /** Told when the user closes the component (e.g. taps it). */
    interface onCloseListener {
        void onClose();
    }
}
