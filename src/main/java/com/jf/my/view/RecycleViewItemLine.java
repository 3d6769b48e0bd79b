/*
 * Item decoration that reserves a strip below every list item and paints a horizontal line into
 * it. The line comes from a theme divider drawable, a drawable resource or a solid colour.
 * getItemOffsets and drawHorizontalDivider both use dividerHeight, so the drawn line fills exactly
 * the reserved space.
 */
package com.jf.my.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewItemLine extends RecyclerView.ItemDecoration {

    private static int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;
    private int orientation;
    //允许自定义divider的高度
    private int dividerHeight = 2;
    private Paint paint;

    public RecycleViewItemLine(Context context, int orientation) {
        // Only the two LinearLayoutManager orientation constants pass; any other value throws.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        // Every constructor starts with the theme's android:listDivider drawable.
        divider = a.getDrawable(0);
        a.recycle();
    }

    public RecycleViewItemLine(Context context, int orientation, int resId) {
        this(context, orientation);
        divider = ContextCompat.getDrawable(context, resId);
        // The strip is as tall as the resource's intrinsic height.
        dividerHeight = divider.getIntrinsicHeight();
    }

    public RecycleViewItemLine(Context context, int orientation, int dividerHeight, int color) {
        this(context, orientation);
        // The theme divider from the first constructor is kept, so both it and the colour
        // rectangle are drawn, with the rectangle last and on top.
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The strip is added below every item, the last one included, whatever the orientation.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Lines are drawn below each child, in the space reserved by getItemOffsets.
        drawHorizontalDivider(c, parent);

    }

    private void drawHorizontalDivider(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The line starts under the child's bottom margin and spans the parent's width inside
            // its horizontal padding.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
