/*
 * Fixes its own height from its measured width: one third of the width left after two 6 dp gaps,
 * plus 27.5 dp. With a width of 1080 px at density 3, (1080 - 18.5 * 2) / 3 + 83 = 430.67
 * truncates to 430 px.
 */
package com.jf.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeRankListFitHeightView extends FrameLayout {

    public HomeRankListFitHeightView(@NonNull Context context) {
        super(context);
    }

    public HomeRankListFitHeightView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRankListFitHeightView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                (int) ((MeasureSpec.getSize(widthMeasureSpec) - dpToPx(getContext(), 6) * 2) / 3 + dpToPx(getContext(), 27.5f)),
                MeasureSpec.EXACTLY));
    }

    private float dpToPx(Context context, float dp) {
        // The 0.5 offset is added but the value stays a float; the integer cast in onMeasure does
        // the only rounding.
        return dp * (context.getResources().getDisplayMetrics().density) + 0.5f;
    }
}
