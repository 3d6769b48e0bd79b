/*
 * A text view whose right-hand compound drawable and text style follow one int state. setState is
 * the single place the look changes. The constructor calls it, so a new tab starts as normal with
 * the grey arrow. SortTabView drives the states and reports them through CheckedListener.
 */
package com.jf.my.view.sorttabview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.jf.my.R;

/**
 * One sort tab: its text with an arrow that shows the state, normal (grey down arrow), descending
 * (highlighted down arrow) or ascending (highlighted up arrow).
 */
public class SortTextView extends AppCompatTextView {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_DESC = 1;
    public static final int STATE_ASC = 2;

    private int state = STATE_NORMAL;

    public SortTextView(Context context) {
        this(context, null);
    }

    public SortTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setCompoundDrawablePadding(Math.round(3 * getResources().getDisplayMetrics().density));
        // Called after the base setup, so the arrow and colours are applied at creation and
        // getState agrees with what is drawn.
        setState(STATE_NORMAL);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        // Any value other than STATE_ASC or STATE_DESC is drawn as normal, though it is still
        // stored as given.
        int arrow = state == STATE_ASC ? R.drawable.icon_jiageshangxuanzhong
                : state == STATE_DESC ? R.drawable.icon_jiagexiaxuanzhong : R.drawable.icon_jiagexia;
        Drawable drawable = ContextCompat.getDrawable(getContext(), arrow);
        // Intrinsic bounds let the arrow keep its own size to the right of the text.
        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        // Descending and ascending both count as active, which gives darker, bold text.
        boolean active = state != STATE_NORMAL;
        setTextColor(Color.parseColor(active ? "#333333" : "#666666"));
        setTypeface(Typeface.defaultFromStyle(active ? Typeface.BOLD : Typeface.NORMAL));
    }

    /** Told when a tab of a SortTabView changes state; index is the tab's position. */
    public interface CheckedListener {
        void onNormal(SortTextView sortTextView, int index);

        void onAsc(SortTextView sortTextView, int index);

        void onDesc(SortTextView sortTextView, int index);

        /** The tab was active and another tab was chosen. */
        void onReset(SortTextView sortTextView, int index);
    }
}
