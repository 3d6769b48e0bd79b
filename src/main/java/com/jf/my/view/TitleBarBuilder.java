/*
 * Inflates the title bar layout and puts it above the activity's existing content root. It adds
 * the bar directly into a vertical LinearLayout root, or otherwise wraps the root in a new
 * vertical column. init keeps titleView so setTitle can change the text later. init needs the
 * content view to be in place already, so that it can find the root.
 */
package com.jf.my.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.jf.my.R;

/**
 * Puts a title bar (back button and centred title) at the top of an activity's content. Call
 * init() after setContentView.
 */
public class TitleBarBuilder {

    private final Activity activity;
    private View titleBar;
    private TextView titleView;

    public TitleBarBuilder(Activity activity) {
        this.activity = activity;
    }

    /** Adds the bar once; the back button finishes the activity. */
    public TitleBarBuilder init() {
        // Later calls return early, so the bar is never added twice.
        if (titleBar != null) {
            return this;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Inflating against the content frame without attaching gives the bar layout params from
        // its root element, without adding it yet.
        titleBar = LayoutInflater.from(activity).inflate(R.layout.widget_title_bar, content, false);
        titleView = titleBar.findViewById(R.id.widget_title_bar_title);
        titleBar.findViewById(R.id.widget_title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // Only the first child of the content frame is treated as the root; any other children are
        // left where they are.
        View root = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        if (root instanceof LinearLayout && ((LinearLayout) root).getOrientation() == LinearLayout.VERTICAL) {
            ((LinearLayout) root).addView(titleBar, 0);
        } else {
            // Any other root is put below the bar in a new vertical column.
            LinearLayout column = new LinearLayout(activity);
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(titleBar);
            if (root != null) {
                ViewGroup.LayoutParams rootParams = root.getLayoutParams();
                content.removeView(root);
                column.addView(root, new LinearLayout.LayoutParams(
                        rootParams == null ? ViewGroup.LayoutParams.MATCH_PARENT : rootParams.width, 0, 1f));
            }
            // The column fills the content frame in place of the removed root.
            content.addView(column, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public TitleBarBuilder setTitle(@StringRes int titleRes) {
        // Before init there is no view to write to, so the title is ignored.
        if (titleView != null) {
            titleView.setText(titleRes);
        }
        return this;
    }
}
