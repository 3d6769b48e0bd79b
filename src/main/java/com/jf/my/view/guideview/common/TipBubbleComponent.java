/*
 * Builds the dark text bubble used by the ready-made guide components and reports the anchor and
 * fit position fixed by each subclass constructor. A tap on the bubble calls close(), which
 * reaches only a listener set through setOnCloseListener. onDismiss is a no-op here.
 */
package com.jf.my.view.guideview.common;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.cpiz.android.bubbleview.BubbleStyle;
import com.cpiz.android.bubbleview.BubbleTextView;
import com.jf.my.R;
import com.jf.my.view.guideview.Component;

/**
 * The common guide components: a dark tip bubble placed at a given side of the target, closed by a
 * tap. A bubble above its target points down at it.
 */
public abstract class TipBubbleComponent implements Component {

    private final int anchor;
    private final int fitPosition;
    private onCloseListener closeListener;

    /**
     * Package-private, so only classes in this package choose an anchor and fit position.
     */
    TipBubbleComponent(int anchor, int fitPosition) {
        this.anchor = anchor;
        this.fitPosition = fitPosition;
    }

    public void setOnCloseListener(onCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /** Tells the close listener, if any. */
    protected void close() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    public View getView(LayoutInflater inflater) {
        BubbleTextView bubble = new BubbleTextView(inflater.getContext());
        // 10 dp converted to pixels; at density 2 this is 20 px on every side.
        int padding = Math.round(10 * inflater.getContext().getResources().getDisplayMetrics().density);
        bubble.setPadding(padding, padding, padding, padding);
        bubble.setFillColor(Color.parseColor("#CC000000"));
        bubble.setTextColor(Color.WHITE);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        bubble.setText(R.string.widget_guide_tip);
        // Only bubbles above the target get a downward arrow; other anchors keep the library's
        // default arrow settings.
        if (anchor == ANCHOR_TOP) {
            bubble.setArrowDirection(BubbleStyle.ArrowDirection.Down);
            // The arrow follows the fit. A FIT_END bubble shares the target's end edge, so an
            // arrow at the bubble's end points at the target; FIT_START and unknown values put it
            // at the start.
            bubble.setArrowPosPolicy(fitPosition == FIT_END
                    ? BubbleStyle.ArrowPosPolicy.SelfEnd
                    : fitPosition == FIT_CENTER
                    ? BubbleStyle.ArrowPosPolicy.SelfCenter : BubbleStyle.ArrowPosPolicy.SelfBegin);
        }
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        return bubble;
    }

    @Override
    public int getAnchor() {
        return anchor;
    }

    @Override
    public int getFitPosition() {
        return fitPosition;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        // A small gap between the bubble and the target.
        return anchor == ANCHOR_TOP ? -4 : anchor == ANCHOR_BOTTOM ? 4 : 0;
    }

    @Override
    public void onDismiss() {
    }
}
