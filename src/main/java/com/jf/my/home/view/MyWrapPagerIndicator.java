/*
 * Draws a filled rounded rectangle that follows the tab titles of a magicindicator navigator as
 * the pager scrolls. The navigator supplies tab bounds through onPositionDataProvide. Each
 * onPageScrolled call interpolates indicatorRect between the current and next tab, then onDraw
 * paints it. When a title_container LinearLayout is found two levels up, the rect is narrowed to
 * the bounds of each tab's title view. Until position data arrives, scrolling leaves the rect
 * empty and nothing visible is drawn.
 */
package com.jf.my.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.jf.my.R;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * DESC      : 能够自适应标题宽度的指示器
 */
public class MyWrapPagerIndicator extends View implements IPagerIndicator {
    /**
     * Extra pixels added on each side of the rect. init sets it from 0dp, so it currently adds no
     * width.
     */
    private int horizontalPadding;
    private Paint paint;
    private int fillColor = 0xFFFFD800;
    /**
     * Recomputed on every scroll as the full rect height.
     */
    private float roundRadius;

    /**
     * Both edges use linear interpolators, so the left and right edges move in step with
     * positionOffset. Different curves here would make the two edges move at different rates.
     */
    private Interpolator endInterpolator = new LinearInterpolator();
    private Interpolator startInterpolator = new LinearInterpolator();

    /**
     * Written by onPageScrolled and read by onDraw. It is reused rather than reallocated on each
     * frame.
     */
    private RectF indicatorRect = new RectF();

    private List<PositionData> positionData;


    public MyWrapPagerIndicator(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        //初始化
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        horizontalPadding = UIUtil.dip2px(context, 0.0);
        paint.setColor(fillColor);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(indicatorRect, roundRadius, roundRadius, paint);
    }

    /**
     * 滚动时根据标题位置计算指示器区域
     *
     * @param position             位置
     * @param positionOffset       位置偏移
     * @param positionOffsetPixels 位置偏移像素
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With no position data there are no tab bounds to interpolate, so the rect keeps its last
        // value.
        if (positionData == null || positionData.isEmpty()) {
            return;
        }
        // Without a title_container view two levels up, the method returns before touching the
        // rect, so the indicator stays where it was.
        if (getParent() == null || getParent().getParent() == null || ((View) getParent().getParent()).findViewById(R.id.title_container) == null) {
            return;
        }
        PositionData current = FragmentContainerHelper.getImitativePositionData(positionData, position);
        // next is the tab the indicator moves toward as positionOffset goes from 0 to 1.
        PositionData next = FragmentContainerHelper.getImitativePositionData(positionData, position + 1);
        // Example with padding 0: current.left 100, next.left 300 and offset 0.25 give 100 + 200 *
        // 0.25 = 150.
        indicatorRect.left = current.mContentLeft - horizontalPadding + (next.mContentLeft - current.mContentLeft) * startInterpolator.getInterpolation(positionOffset);
        indicatorRect.top = current.mContentTop;
        indicatorRect.right = current.mContentRight + horizontalPadding + (next.mContentRight - current.mContentRight) * endInterpolator.getInterpolation(positionOffset);
        indicatorRect.bottom = current.mContentBottom;

        if (getParent() != null && getParent().getParent() != null) {
            //title_container 必须是 LinearLayout
            LinearLayout parent = ((View) getParent().getParent()).findViewById(R.id.title_container);
            if (parent != null && position >= 0 && position < parent.getChildCount()) {
                // Only indices within the container's children are used, so the child lookup
                // cannot go out of range.
                View indexView = parent.getChildAt(position).findViewById(R.id.title);

                //如果存在设置参数使得动画自适应textview的宽度
                if(indexView != null){
                    int indexViewWidth = indexView.getMeasuredWidth();
                    int indexViewHeight = indexView.getMeasuredHeight();

                    //获取textview的xlocation
                    int indexViewPaddingLeft = (int) indexView.getX();
                    //获取textview的paddingRight
                    int indexViewPaddingRight = current.mContentRight-current.mContentLeft-(indexViewPaddingLeft + indexViewWidth);

                    int nextIndexViewPaddingLeft = 0;
                    int nextIndexViewPaddingRight = 0;
                    int lastIndex = parent.getChildCount() - 1;
                    // On the last tab the next gaps stay 0, so the edges head toward next's raw
                    // content bounds.
                    if (position < lastIndex) {
                        View nextIndexView = parent.getChildAt(position + 1).findViewById(R.id.title);
                        int nextIndexViewWidth = nextIndexView.getMeasuredWidth();

                        //获取textview的xlocation
                        nextIndexViewPaddingLeft = (int) nextIndexView.getX();
                        //获取textview的paddingRight
                        nextIndexViewPaddingRight = next.mContentRight-next.mContentLeft-(nextIndexViewPaddingLeft + nextIndexViewWidth);

                    }

                    // Interpolates between the text edges rather than the tab edges. Left gaps of
                    // 20 and 30, tab lefts of 100 and 300, and offset 0.5 give 120 + (330 - 120) *
                    // 0.5 = 225.
                    indicatorRect.left = current.mContentLeft + indexViewPaddingLeft - horizontalPadding + ((next.mContentLeft + nextIndexViewPaddingLeft) - (current.mContentLeft + indexViewPaddingLeft)) * startInterpolator.getInterpolation(positionOffset);
                    indicatorRect.right = current.mContentRight - indexViewPaddingRight + horizontalPadding + ((next.mContentRight - nextIndexViewPaddingRight) - (current.mContentRight - indexViewPaddingRight)) * endInterpolator.getInterpolation(positionOffset);
                    // Top and bottom come from the title view's own position, so the rect matches
                    // the text height instead of the full tab height.
                    indicatorRect.top = indexView.getY();
                    indicatorRect.bottom = indexView.getY() + indexViewHeight;
                }
            }
        }
        // With the radius equal to the height, the short ends are rounded as far as the rect
        // allows.
        roundRadius = indicatorRect.bottom - indicatorRect.top;
        // Schedules onDraw so that the new rect is painted.
        invalidate();

    }

    /**
     * 页面滚动状态事件
     *
     * @param state 状态
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 选择页面
     *
     * @param position 位置
     */
    @Override
    public void onPageSelected(int position) {

    }

    /**
     * 提供索引器位置数据的集合
     *
     * @param dataList 数据列表
     */
    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // The list is kept by reference, so later scrolls read whatever it holds at that time.
        positionData = dataList;

    }
}
