/*
 * Image view that takes the width it is offered and sets its height from the drawable's aspect
 * ratio.
 */
package com.jf.my.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 根据Drawable大小调整View大小的ImageView
 */

public class ResizableImageView extends ImageView {

    public ResizableImageView(final Context context, final AttributeSet set) {
        super(context, set);
    }

    public ResizableImageView(final Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int reqWidth = MeasureSpec.getSize(widthMeasureSpec);
            // The height is rounded up: width 1080 with a 500×333 drawable gives 1080·333/500 =
            // 719.28, so 720. The spec's size is used whatever its mode.
            int heightMesureSpec = (int) Math.ceil(
                    (float) reqWidth * (float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth()
            );
            setMeasuredDimension(reqWidth, heightMesureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
