/*
 * Adds group headers to a vertical area-code list whose item views carry an AreaDataItem as their
 * tag. getItemOffsets leaves headerHeight of space above each row flagged as a group head, and
 * onDraw paints that group's header into the space. onDrawOver then paints a sticky header for the
 * first visible row's group at the top, pushing it up when the next row starts a new group so the
 * incoming header takes its place. Every child view must have an AreaDataItem tag, or the casts
 * fail.
 */
package com.jf.my.login.ui.areacode;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.pojo.AreaDataItem;

public class AreaCodeIndexDecoration extends RecyclerView.ItemDecoration{

    private Paint textPaint;
    private Paint backgroundPaint;
    private int headerHeight;

    public AreaCodeIndexDecoration(int headerHeight, int backgroundColor, int textSizeInPx, int textColor) {
        this.headerHeight = headerHeight;
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textPaint.setTextSize(textSizeInPx);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        // Only head rows get top space; all other rows keep a zero offset.
        AreaDataItem areaDataItem= (AreaDataItem) view.getTag();
        if(areaDataItem.isHead()){
            outRect.set(0,headerHeight,0,0);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        LinearLayoutManager layoutManager= (LinearLayoutManager) parent.getLayoutManager();
        if (null == layoutManager) return;

        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        if (-1 == firstVisibleItem) return;
        RecyclerView.ViewHolder firstHolder = parent.findViewHolderForAdapterPosition(firstVisibleItem);
        if (null == firstHolder) return;
        View firstView = firstHolder.itemView;

        AreaDataItem itemData = (AreaDataItem) firstView.getTag();
        boolean haloFlag=false;
        // halo is the view of the row after the first visible one, or null if that row has no
        // holder yet; haloFlag marks that this row starts a new group.
        View halo=parent.findViewHolderForAdapterPosition(firstVisibleItem+1)==null?null:parent
                .findViewHolderForAdapterPosition(firstVisibleItem+1).itemView;
        if(halo!=null){
            AreaDataItem haloDataItem= (AreaDataItem) halo.getTag();
            if(haloDataItem.isHead()){
                haloFlag=true;
            }
        }

        drawStickyHeader(c,firstView,itemData.getGroupName(),haloFlag);
    }

    private void drawStickyHeader(Canvas c, View view, String groupName, boolean haloFlag) {
        int headerRight = view.getRight();
        int headerTop;
        int headerBottom;
        // Example: with headerHeight 60, if the next row starts a new group and the first row's
        // bottom is at 40, the header spans -20 to 40, so it slides off as that row scrolls away.
        if(haloFlag&&view.getBottom()<headerHeight){
             headerTop = view.getBottom() - headerHeight;
             headerBottom = view.getBottom();
        }else {
             headerTop = 0;
             headerBottom = headerHeight;
        }
        Rect headerRect = new Rect(0, headerTop, headerRight, headerBottom);
        drawHeaderText(c, groupName, headerRect);
    }

    private void drawHeaderAt(Canvas c, View view, String groupName) {
        // Fills the gap that getItemOffsets leaves directly above the row.
        int headerTop = view.getTop() - headerHeight;
        int headerRight = view.getRight();
        int headerBottom = view.getTop();
        Rect headerRect = new Rect(0, headerTop, headerRight, headerBottom);
        drawHeaderText(c, groupName, headerRect);
    }

    private void drawHeaderText(Canvas c, String groupName, Rect rect) {
        c.drawRect(rect, backgroundPaint);
        Rect textR = new Rect();
        textPaint.getTextBounds(groupName, 0, groupName.length(), textR);
        // Text starts 40 pixels from the left; its baseline sits half the text height below the
        // rect's centre, which centres the text vertically.
        c.drawText(groupName, 40, rect.top + rect.height() / 2 + textR.height() / 2, textPaint);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            AreaDataItem itemData = (AreaDataItem) parent.getChildAt(i).getTag();
            if (itemData.isHead()) {
                drawHeaderAt(c, parent.getChildAt(i), itemData.getGroupName());
            }
        }
    }
}
