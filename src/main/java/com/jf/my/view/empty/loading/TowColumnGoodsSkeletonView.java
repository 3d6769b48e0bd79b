/*
 * Draws a placeholder skeleton of a two-column product grid: white rounded cards, each holding a
 * grey square image area and grey text bars, tiled in rows down the view. init converts every size
 * from dp to pixels once. onDraw derives the column width from the view width and the row count
 * from the height, then calls drawCard twice per row. drawCard builds one path for the white card
 * and a second path combining the image area and all bars, filling each with a single draw.
 */
package com.jf.my.view.empty.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class TowColumnGoodsSkeletonView extends View {
    /**
     * Grey fill for the image area and text bars; whitePaint copies its settings and only changes
     * the colour, for card backgrounds.
     */
    private Paint fillPaint;
    private Paint whitePaint;

    private float marginTop;
    private float marginHorizontal;
    private float columnGap;
    private float rowGap;
    private float cornerRadius;
    private float imageHeight;
    private float innerPadding;

    public TowColumnGoodsSkeletonView(Context context) {
        this(context,null);
    }

    public TowColumnGoodsSkeletonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TowColumnGoodsSkeletonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }


    private void init(Context context){
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(0xFFEAEAEA);

        whitePaint = new Paint(fillPaint);
        whitePaint.setColor(0xFFFFFFFF);

        // dpToPx adds 0.5 without truncating, so 0dp still becomes 0.5px, and every size is half a
        // pixel above dp times density.
        marginHorizontal = dpToPx(context,0);
        marginTop = dpToPx(context,7);
        columnGap = dpToPx(context,7);
        rowGap = dpToPx(context,7);
        cornerRadius = dpToPx(context,9);
        imageHeight = dpToPx(context,145);
        innerPadding = dpToPx(context,10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();

        if (height <= 0 || width <= 0) {
            return;
        }

        // Example at density 2 and width 1080: marginHorizontal is 0.5 and columnGap 14.5, so
        // columnWidth = (1080 - 1 - 14.5) / 2 = 532.25. imageHeight is 290.5, so rowHeight =
        // 822.75. A card is the square image plus 145dp of text area.
        float columnWidth = (width - marginHorizontal * 2 - columnGap)/2;
        float rowHeight = columnWidth + imageHeight;
        if (columnWidth <= 0) {
            return;
        }
        float cardTop = 0;
        float cardHeight = rowHeight;
        float cardWidth = columnWidth;

        // Rounds up so a partly visible last row is still drawn and clipped at the bottom.
        // Continuing the example, a height of 1920 gives ceil(1919 / 822.75) = 3 rows.
        int rowCount = (int)Math.ceil((height - marginHorizontal * 2)/rowHeight);
        for (int i = 0;i<rowCount;i++){
            float cardLeft = marginHorizontal;
            // The first row starts at marginTop, and each later row starts one card height plus
            // rowGap below the previous one.
            if (i == 0){
                cardTop = marginTop;
            }else {
                cardTop += cardHeight + rowGap;
            }

            drawCard(canvas,cardWidth,cardHeight,cardLeft,cardTop);
            drawCard(canvas,cardWidth,cardHeight,cardLeft + cardWidth +columnGap,cardTop);
        }


    }

    /**
     * 绘制商品卡片
     * @param canvas
     * @param cardWidth
     * @param cardHeight
     * @param cardLeft
     * @param cardTop
     */
    private void drawCard(Canvas canvas,float cardWidth,float cardHeight,float cardLeft,float cardTop){
        // draw card background
        Path path = new Path();
        // Path.addRoundRect takes x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so all four corners are rounded here.
        float[] radius = {cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius};
        path.addRoundRect(new RectF(cardLeft, cardTop, cardLeft + cardWidth, cardTop + cardHeight),
                radius, Path.Direction.CW);
        canvas.drawPath(path, whitePaint);

        //draw image and text placeholders
        Path rectPath = new Path();
        // Only the top two corners are rounded. The square cardWidth by cardWidth image area then
        // sits flush against the card's upper corners with a straight bottom edge.
        float[] radius2 = {cornerRadius,cornerRadius,cornerRadius,cornerRadius,0,0,0,0};
        rectPath.addRoundRect(new RectF(cardLeft, cardTop, cardLeft + cardWidth, cardTop + cardWidth),
                radius2, Path.Direction.CW);

        Context context = getContext();
        // Returning here leaves only the white card drawn, because rectPath is filled at the end.
        if (context == null){
            return;
        }
        float left = cardLeft + innerPadding;
        // Text bars start at the bottom of the square image and are inset by innerPadding on both
        // sides. Each following step moves top down by a bar height plus a gap.
        float top = cardTop + cardWidth;
        float width = cardWidth - innerPadding*2;
        float height = 0;
        //draw 0
        height = dpToPx(context,14);
        top += dpToPx(context,13);
        rectPath.addRect(new RectF(left, top, left+width, top+height), Path.Direction.CW);

        //draw 1
        top += height + dpToPx(context,3.5f);
        rectPath.addRect(new RectF(left, top, left+width, top+height), Path.Direction.CW);

        //draw 2.1
        height = dpToPx(context,11.5f);
        top += height + dpToPx(context,9f);
        width = dpToPx(context,62);
        rectPath.addRect(new RectF(left, top, left+width, top+height), Path.Direction.CW);

        //draw 2.2
        height = dpToPx(context,15);
        top += height + dpToPx(context,9f);
        width = dpToPx(context,54.5f);
        rectPath.addRect(new RectF(left, top, left+width, top+height), Path.Direction.CW);

        width = dpToPx(context,59.5f);
        // Second bar on the same line: width is reused as an offset, so it spans from 59.5dp past
        // the left inset to the card's inner right edge.
        rectPath.addRect(new RectF(left + width, top, cardLeft + cardWidth - innerPadding, top+height), Path.Direction.CW);

        //draw 2.3
        height = dpToPx(context,11.5f);
        top += height + dpToPx(context,12f);
        width = dpToPx(context,59.5f);
        rectPath.addRect(new RectF(left, top, left+width, top+height), Path.Direction.CW);

        //draw 2.4
        height = dpToPx(context,15);
        top += height + dpToPx(context,6f);
        width = dpToPx(context,66);
        rectPath.addRect(new RectF(left, top, left+width, top+height), Path.Direction.CW);

        //draw 2.5
        top += dpToPx(context,3.5f);
        width = dpToPx(context,72);
        height = dpToPx(context,11.5f);
        // The last bar begins 72dp right of the left inset and stops 24dp short of the inner right
        // edge. It sits 3.5dp below the previous bar's top.
        float right = cardLeft+cardWidth-innerPadding - dpToPx(context,24);
        left = left + width;
        rectPath.addRect(new RectF(left, top, right, top+height), Path.Direction.CW);


        // One draw fills the image area and all bars, since they were added to the same path.
        canvas.drawPath(rectPath, fillPaint);
    }


    private float dpToPx(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density + 0.5f;
    }

}
