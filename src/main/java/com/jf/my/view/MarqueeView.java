/*
 * Hosts one single-line TextView that is measured wider than the frame when the text is long,
 * clipped by the frame, and moved by a linear translationX animation. setContent joins the texts,
 * cancels any running animation and posts roll so that it runs after layout. roll starts itself
 * again from its end action, forming a loop that only stopRoll or detaching breaks.
 */
package com.jf.my.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

/**
 * One-line horizontal marquee: the given texts, joined, scroll from the right edge to the left and
 * start again, until stopRoll.
 */
public class MarqueeView extends FrameLayout {

    /** Scroll speed in dp per second. */
    private static final int SPEED_DP = 40;
    /**
     * Placed between the joined texts so that consecutive items do not run together.
     */
    private static final String SEPARATOR = "        ";

    private final TextView textView;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setSingleLine(true);
        // No ellipsis, so the whole text is drawn instead of being cut short.
        textView.setEllipsize(null);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // UNSPECIFIED width lets the text keep its full length beyond this view's edges.
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL));
        // Clipping hides the part of the text that has moved outside the frame.
        setClipChildren(true);
    }

    @Override
    protected void measureChild(android.view.View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // The height still follows the parent's spec and the child's WRAP_CONTENT, so only the
        // width is left unbounded.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                getChildMeasureSpec(parentHeightMeasureSpec, 0, child.getLayoutParams().height));
    }

    @Override
    protected void measureChildWithMargins(android.view.View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        // FrameLayout measures its children through this method, so it is routed to the same
        // measure as measureChild.
        measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
    }

    public void setContent(List<String> contents) {
        // Cancelling first keeps an earlier loop from moving the text once the new text is set.
        stopRoll();
        if (contents == null || contents.isEmpty()) {
            textView.setText("");
            return;
        }
        textView.setText(TextUtils.join(SEPARATOR, contents));
        // Posted because the view may not be laid out yet; with a zero width roll returns without
        // starting.
        post(new Runnable() {
            @Override
            public void run() {
                roll();
            }
        });
    }

    private void roll() {
        int width = getWidth();
        float textWidth = textView.getPaint().measureText(textView.getText().toString());
        if (width == 0 || textWidth == 0) {
            return;
        }
        // The text travels from just past the right edge until its end has passed the left edge.
        // Example: a 360 px view at density 3 with 900 px of text travels 1260 px at 120 px/s,
        // which takes 10500 ms.
        float distance = width + textWidth;
        long duration = (long) (distance * 1000 / (SPEED_DP * getResources().getDisplayMetrics().density));
        textView.setTranslationX(width);
        textView.animate()
                .translationX(-textWidth)
                .setDuration(duration)
                .setInterpolator(new LinearInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Each pass ends by starting the next one, which puts the text back at the
                        // right edge.
                        roll();
                    }
                })
                .start();
    }

    /** Stops the scrolling; the text stays where it is. */
    public void stopRoll() {
        // A cancelled ViewPropertyAnimator does not run its end action, so roll is not called
        // again.
        textView.animate().cancel();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRoll();
        super.onDetachedFromWindow();
    }
}
