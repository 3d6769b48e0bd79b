/*
 * Builds one SortTextView per entry in TAB_TEXTS, each an equal-width child, and keeps at most one
 * tab active. A click resets every other active tab, reported as onReset. It then moves the
 * clicked tab to descending, or from descending to ascending, and reports onDesc or onAsc.
 * setState resets all tabs from outside and reports each as onNormal.
 */
package com.jf.my.view.sorttabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jf.my.R;

/**
 * Row of sort tabs (register time, activity, earned commission). Tapping a tab sorts by it,
 * descending first, and each further tap flips between descending and ascending; the tab that was
 * active before goes back to normal.
 */
public class SortTabView extends LinearLayout {

    /**
     * The order here is the tab index passed to the listener: 0, 1, 2.
     */
    private static final int[] TAB_TEXTS = {R.string.fans_register_time, R.string.fans_active,
            R.string.fans_earn_commission};

    private SortTextView.CheckedListener checkedListener;

    public SortTabView(Context context) {
        this(context, null);
    }

    public SortTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 10 dp of vertical padding in pixels; at density 2.0 this is 20 px.
        int padding = Math.round(10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < TAB_TEXTS.length; i++) {
            final SortTextView tab = new SortTextView(context);
            tab.setText(TAB_TEXTS[i]);
            tab.setPadding(0, padding, 0, padding);
            // Copied so each listener keeps its own index rather than the loop variable.
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(tab, index);
                }
            });
            // Width 0 with weight 1 splits the row evenly among the three tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnCheckedListener(SortTextView.CheckedListener listener) {
        this.checkedListener = listener;
    }

    /** Puts every tab back to normal; each tab that was active is reported through onNormal. */
    public void setState() {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because the constructor only adds SortTextView children.
            SortTextView tab = (SortTextView) getChildAt(i);
            if (tab.getState() != SortTextView.STATE_NORMAL) {
                tab.setState(SortTextView.STATE_NORMAL);
                if (checkedListener != null) {
                    checkedListener.onNormal(tab, i);
                }
            }
        }
    }

    private void onTabClicked(SortTextView tab, int index) {
        for (int i = 0; i < getChildCount(); i++) {
            SortTextView other = (SortTextView) getChildAt(i);
            // Skips the clicked tab so that its current state still decides the next one below.
            if (other != tab && other.getState() != SortTextView.STATE_NORMAL) {
                other.setState(SortTextView.STATE_NORMAL);
                if (checkedListener != null) {
                    checkedListener.onReset(other, i);
                }
            }
        }
        // Normal and ascending both go to descending; repeated taps on one tab give normal, desc,
        // asc, desc, asc.
        int next = tab.getState() == SortTextView.STATE_DESC ? SortTextView.STATE_ASC : SortTextView.STATE_DESC;
        tab.setState(next);
        // The state changes even with no listener; only the report is skipped.
        if (checkedListener == null) {
            return;
        }
        if (next == SortTextView.STATE_DESC) {
            checkedListener.onDesc(tab, index);
        } else {
            checkedListener.onAsc(tab, index);
        }
    }
}
