/*
 * Builds its whole content in code, with no layout resource. The ProgressBar is added first, so it
 * sits above the TextView in the vertical, centred LinearLayout. setLoadingText replaces the
 * caption at any time after construction.
 */
package com.jf.my.Module.common.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a line of text under it, centred; the text defaults to "加载中...".
 */
public class LoadingView extends LinearLayout {

    private TextView textView;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        // Shown until setLoadingText is called.
        textView.setText("加载中...");
        // The text is white, so it is readable only on a dark background.
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // An 8dp gap is converted to pixels for this screen, e.g. 16px at density 2.0. The cast
        // truncates any fraction.
        textParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        addView(textView, textParams);
    }

    /**
     * textView is created in the constructor, so this never hits a null field.
     */
    public void setLoadingText(String text) {
        textView.setText(text);
    }
}
