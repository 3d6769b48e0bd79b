/*
 * Builds its whole layout in code: a 50 dp title row, with the title centred and a close icon at
 * the right, and below it a horizontal row. initView fills that row with one equal-width cell per
 * ShareItem. The title and close views get the theme's ids, so the host can find them with
 * findViewById. Each cell captures its position and item, and the listener is read at tap time.
 */
package com.velnovia.miyuan.style.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnovia.miyuan.common.theme.R;
import com.velnovia.miyuan.style.share.ShareItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Bottom share panel: a title row (ids title and iv_close, for the host to fill and wire) above
 * one row of share targets, each an icon over its label. A tap on a target reports its position
 * and item to the ClickListener.
 */
public class CommonShareButtomView extends LinearLayout {

    /**
     * Holds only the share cells; initView clears and refills it.
     */
    private final LinearLayout itemsRow;

    private ClickListener clickListener;

    public CommonShareButtomView(Context context) {
        this(context, null);
    }

    public CommonShareButtomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        RelativeLayout titleRow = new RelativeLayout(context);
        TextView title = new TextView(context);
        title.setId(R.id.title);
        title.setText("分享到");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleRow.addView(title, titleParams);

        ImageView close = new ImageView(context);
        // With this id the host reaches the icon through findViewById(R.id.iv_close) to wire the
        // close action.
        close.setId(R.id.iv_close);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setContentDescription("关闭");
        // A 40 dp square touch target; at density 3, dp(40) gives 120 px.
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(dp(40), dp(40));
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleRow.addView(close, closeParams);
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, dp(50)));

        itemsRow = new LinearLayout(context);
        itemsRow.setOrientation(HORIZONTAL);
        // 10 dp above the icons and 20 dp below them.
        itemsRow.setPadding(0, dp(10), 0, dp(20));
        addView(itemsRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the given share targets, in order, replacing those shown before.
     */
    public void initView(List<ShareItem> items) {
        // Cleared first, so repeated calls replace the cells; null then leaves the row empty.
        itemsRow.removeAllViews();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            // Copied to a final local so each cell's listener reports its own index.
            final int position = i;
            final ShareItem item = items.get(i);
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);

            ImageView icon = new ImageView(getContext());
            icon.setImageResource(item.getIconRes());
            cell.addView(icon, new LayoutParams(dp(48), dp(48)));

            TextView label = new TextView(getContext());
            label.setText(item.getLabel());
            label.setTextColor(Color.parseColor("#666666"));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            labelParams.topMargin = dp(6);
            cell.addView(label, labelParams);

            cell.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Read at tap time, so setClickListener may come before or after initView.
                    if (clickListener != null) {
                        clickListener.onItemClick(position, item);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Width 0 with weight 1 splits the row evenly; with four items each cell gets a
            // quarter of the width.
            itemsRow.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Converts dp to pixels with the display density and truncates toward zero; e.g. 6 dp at
     * density 2.75 is 16.5, which gives 16 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface ClickListener {
        void onItemClick(int position, ShareItem shareItem);
    }
}
