/*
 * A ViewGroup that lays out strings as wrapping rows of TextView chips, optionally with an icon
 * that toggles between a collapsed view of collapsedLines rows and an expanded one capped at
 * maxLines. setData waits until a width is measured, then populate estimates line breaks with a
 * 13sp Paint to decide how many items fit, and builds the chips plus the optional icon. onMeasure
 * calls layoutItems, which computes each child's bounds from measured sizes and stores them in the
 * child's ItemTag. onLayout places children from those tags. The same tag also carries the chip's
 * text and index for click callbacks. Tapping the icon flips expanded and rebuilds through
 * setData.
 */
package com.jf.my.view.flowlayout;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可展开收起的流式布局
 */
public class ExpandedFlowLayout extends ViewGroup {

    /**
     * Pixel values computed when the view is constructed from the display density; at density 3,
     * 10dp gives 30px.
     */
    private int horizontalSpacing = dpToPx(10);
    private int verticalSpacing = dpToPx(11);
    /**
     * maxLines caps the lines built by populate. collapsedLines is the number of rows shown while
     * collapsed with showMore on. Any maxLength of zero or below, such as the default -1, disables
     * truncation.
     */
    private int maxLines = 12;
    private boolean showMore = false;
    private int collapsedLines = 2;
    private boolean expanded = false;
    private int maxLength = -1;
    private Paint measurePaint;
    private OnItemClickListener itemClickListener;
    /**
     * Holds the last list passed to setData, including null.
     */
    List<String> list ;

    public ExpandedFlowLayout(Context context) {
        super(context);
    }

    public ExpandedFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandedFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Children must be measured first, because layoutItems reads their measured sizes.
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);


            // layoutItems tracks absolute x starting at paddingLeft, so the right limit is the
            // full width minus right padding.
            Map<String,Integer> positionMap = layoutItems(widthSize - getPaddingRight());

            int width = 0;
            int height = 0;

            if (widthMode == MeasureSpec.EXACTLY){
                width = widthSize;
            }else if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED){
                // For wrapped content this is the row limit, widthSize minus right padding; for a
                // single row it is the last chip's right edge.
                width = positionMap.get("allChildWidth");
            }

            if (heightMode == MeasureSpec.EXACTLY) {
                height = heightSize;
            } else if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
                height = positionMap.get("allChildHeight");
            }

            setMeasuredDimension(width, height);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Bounds were stored by layoutItems during measure and already include padding, so
            // they are used directly as child coordinates.
            Rect bounds = ((ItemTag) getChildAt(i).getTag()).getBounds();
            child.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }
    }

    /**
     * 最终的内容区域宽度=宽度-左右内边距
     * @param layoutWidth 父容器确定的layout宽度
     * @return
     */
    private Map<String,Integer> layoutItems(int layoutWidth){
        // Stays true only while no wrap happens; it decides which width onMeasure reports.
        boolean  singleLine = true;
        //父容器控件宽度，可能为 MATCH_PARENT，也可能是 WRAP_CONTENT ，或者一个确定dp值的大小
        int width = layoutWidth;
        int paddingTop = getPaddingTop();

        //当前行最大高度
        int currentRowHeight = 0;
        //当前行已占用的宽度，即当前子view的右边界
        int currentRowWidth = getPaddingLeft();

        for (int i = 0;i<getChildCount();i++){
            View child = getChildAt(i);
            // Before placing a child, the code tests whether rowRight plus one horizontalSpacing
            // exceeds layoutWidth. For a child that is not first in its row, that sum is exactly
            // its right edge after the gap. Example: a row ending at 900, a 20px gap and an 80px
            // child reach 1000, which is not past a limit of 1000, so the child stays in the row.
            int childWidth =  child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            //维护当前行的最大高度
            currentRowHeight = Math.max(currentRowHeight,childHeight);
            //叠加子view的宽度
            int rowRight = currentRowWidth + childWidth;

            //如果需要折行则换行
            if ((rowRight+horizontalSpacing) > layoutWidth){
                //重置当前行宽度，需要算上边距
                int horizontalPadding = getPaddingLeft();
                //纵向叠加行高
                paddingTop += currentRowHeight + verticalSpacing;
                //下一行宽度起始值
                currentRowWidth = horizontalPadding + childWidth;
                //重置行高，准备计算下一行块高度
                currentRowHeight = childHeight;
                singleLine = false;
            }else if (currentRowWidth == getPaddingLeft()){
                // The first child in a row gets no leading gap.
                currentRowWidth = rowRight;
            }else {
                currentRowWidth += horizontalSpacing + childWidth;
            }

            // An existing ItemTag is reused so the text and position set by populate survive; only
            // the bounds are replaced.
            Object tag = child.getTag();
            ItemTag itemTag ;
            if (tag instanceof ItemTag) {
                itemTag = (ItemTag) tag;
            } else {
                itemTag = new ItemTag();
            }
            // The left edge is derived back from the new right edge, and the top is the running y
            // of the current row.
            itemTag.setBounds(new Rect(currentRowWidth - childWidth, paddingTop, currentRowWidth, childHeight + paddingTop));
            child.setTag(itemTag);
        }

        Map<String ,Integer> positionHashMap = new HashMap<>();
        // With one row, the width is the last child's right edge, padding-left included. Otherwise
        // it is the full row limit.
        if (singleLine){
            positionHashMap.put("allChildWidth",currentRowWidth);
        }else {
            positionHashMap.put("allChildWidth",width);
        }
        // The running top of the last row, plus its tallest child, plus bottom padding.
        positionHashMap.put("allChildHeight",paddingTop+currentRowHeight+getPaddingBottom());
        return positionHashMap;
    }

    /**
     * 初始化 items
     * 约束条件为 最大展示行数，最大展示字数
     *
     * @param items
     */
    public void setData(List<String> items) {
        this.list = items;
        // A null or empty list clears every child, including the toggle icon.
        if (items != null && items.size() > 0) {
            if (getMeasuredWidth() == 0) {
                // populate needs a real width to estimate line breaks, so it is deferred until a
                // layout pass has sized this view.
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            // Removed first so the listener runs only once, even if populate
                            // throws.
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            populate(items);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                try {
                    populate(items);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            removeAllViews();
        }
    }

    private void populate(List<String> items) {
        // Estimates matching the chips built below: 20dp covers the 10dp left and right chip
        // padding, and 30dp is the toggle icon's width.
        int paddingWidth = dpToPx(20);
        int collapsedIcon = dpToPx(30);
        // Unlike layoutItems, x here starts at 0 inside the padded area.
        int layoutWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int currentRowWidth = 0;
        int totalLine = 1;
        int realCount = 0;
        int itemWidth;
        for (int i = 0; i < items.size(); i++) {
            String item = items.get(i);
            // The same truncation is applied when building chips, so the measured text matches
            // what is displayed.
            if (maxLength > 0 && item.length() > maxLength) {
                item = item.substring(0, maxLength) + "...";
            }
            itemWidth = measureTextWidth(item) + paddingWidth;
            //wrap line
            if (currentRowWidth + itemWidth + horizontalSpacing > layoutWidth) {
                totalLine++;
                //超出最大行数则停止
                if (maxLines < totalLine) {
                    break;
                }
                //when can expand && totalLine come to collapsedLines then break
                if (showMore && !expanded && totalLine - 1 == collapsedLines) {
                    // Reached when the next item would open line collapsedLines + 1 while
                    // collapsed. For example, with collapsedLines 2 the break happens as totalLine
                    // becomes 3. If the 30dp icon cannot fit after the last row, that row's final
                    // item is dropped to make room.
                    if (currentRowWidth + collapsedIcon + horizontalSpacing > layoutWidth) {
                        realCount -= 1;
                    }
                    break;
                }

                //计算下一行的宽度起始值
                currentRowWidth = itemWidth;
            } else {
                if (currentRowWidth == 0) {
                    currentRowWidth = itemWidth;
                } else {
                    currentRowWidth += itemWidth + horizontalSpacing;
                }
            }
            realCount += 1;
        }

        // The list is cut to the items that fit, and the rest are not shown.
        List<String> realItems = items.subList(0, realCount);
        // A single params instance is shared by every chip: wrap-content width and a fixed 30dp
        // height, which measureChildren uses.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dpToPx(30));
        removeAllViews();
        for (int i = 0; i < realItems.size(); i++){
            TextView textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setGravity(Gravity.CENTER);
            textView.setMinWidth(dpToPx(30));
            textView.setPadding(dpToPx(10), 0, dpToPx(10), 0);

            String text = realItems.get(i);
            if (maxLength > 0 && text.length() > maxLength) {
                text = text.substring(0, maxLength) + "...";
            }
            textView.setText(text);
            textView.setTextColor(0xFF6A6A70);
            textView.setSingleLine();
            textView.setBackgroundResource(R.drawable.bg_f5f7f9_round_15);
            textView.setLayoutParams(layoutParams);
            addView(textView, layoutParams);
            ItemTag itemTag = new ItemTag();
            // The tag keeps the untruncated text, so clicks report the full item and its index.
            itemTag.setText(realItems.get(i));
            itemTag.setPosition(i);
            textView.setTag(itemTag);

            textView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        Object tag = v.getTag();
                        if (tag instanceof ItemTag) {
                            ItemTag po = (ItemTag) tag;
                            itemClickListener.onItemClick(po.getText(), po.getPosition());
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        //add imageView
        if (showMore && totalLine > collapsedLines) {
            // totalLine includes the line that triggered a collapse break, so the icon appears
            // whenever items overflow the collapsed rows. When expanded it also appears if the
            // content runs past collapsedLines.
            LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(dpToPx(30), dpToPx(30));
            ImageView imageView = new ImageView(getContext());
            if (expanded) {
                imageView.setBackgroundResource(R.drawable.icon_flow_up);
            } else {
                imageView.setBackgroundResource(R.drawable.icon_flow_down);
            }

            imageView.setLayoutParams(imageLp);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Rebuilding with the same list re-runs populate immediately, because the view
                    // is already measured; populate removes the old chips first.
                    expanded = !expanded;
                    setData(items);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            addView(imageView, imageLp);
        }
    }

    /**
     * 设置是否显示展开/收起按钮
     * @param show
     */
    public void setShowMore(boolean show) {
        // Like the other setters, this only stores the value; it takes effect on the next setData.
        this.showMore = show;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setMaxLength(int length) {
        this.maxLength = length;
    }

    private int dpToPx(float dpValue) {
        // Rounds to the nearest pixel by adding 0.5 before truncating. For example, 10dp at
        // density 2.75 gives 28.
        return (int) (dpValue * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int measureTextWidth(String text) {
        // The Paint is taken once from a 13sp TextView so estimates use the chips' text size; the
        // width is truncated to an int.
        if (measurePaint == null) {
            TextView temp = new TextView(getContext());
            temp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            measurePaint = temp.getPaint();
        }
        return (int) measurePaint.measureText(text);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * item 内容填充
     */
    private static class ItemTag {
        /**
         * Bounds are written during measure, while text and position are set for chips only.
         */
        Rect bounds;
        String text;
        int position;

        public Rect getBounds() {
            return bounds;
        }

        public void setBounds(Rect bounds) {
            this.bounds = bounds;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String word, int pos);
    }
}
