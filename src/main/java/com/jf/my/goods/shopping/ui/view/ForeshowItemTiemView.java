/*
 * Text label over an upcoming goods picture that counts down to its start time once a second.
 * setTimerData turns the goods' validStartTime into milliseconds and calls update. update shows
 * the time left and reposts the tick one second later until the time is reached, then writes
 * isCountDownEnd back into the goods. Attaching to a window restarts the count and detaching stops
 * it.
 */
package com.jf.my.goods.shopping.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.jf.my.R;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.utils.DateUtils;

import java.util.Date;

/**
 * Countdown laid over the bottom of an upcoming ("coming soon") goods picture, counting down to the
 * goods' start time (validStartTime, "yyyy-MM-dd HH:mm:ss"). When it reaches zero the goods is
 * marked isCountDownEnd and the label says it has ended.
 */
public class ForeshowItemTiemView extends AppCompatTextView {

    private ShopGoodInfo info;
    /**
     * 0 means there is no usable start time; update then shows the coming-soon text and does not
     * tick.
     */
    private long startMillis;

    /**
     * A single Runnable instance, so removeCallbacks can cancel the pending tick.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public ForeshowItemTiemView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setBackgroundColor(Color.parseColor("#99000000"));
        setGravity(Gravity.CENTER);
        // 2dp converted to pixels; for example, density 3 gives 6px.
        int v = Math.round(2 * getResources().getDisplayMetrics().density);
        setPadding(0, v, 0, v);
        // Full width and pinned to the bottom, so the parent must be a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(params);
    }

    public void setTimerData(Context context, ShopGoodInfo info) {
        this.info = info;
        // A null info or a null parse result leaves startMillis at 0.
        Date start = info == null ? null : DateUtils.parseDateTime(info.getValidStartTime());
        startMillis = start == null ? 0 : start.getTime();
        update();
    }

    private void update() {
        // Cancels any pending tick first, so calls from setTimerData and onAttachedToWindow never
        // leave two tick chains running.
        removeCallbacks(tick);
        if (info == null || startMillis == 0) {
            setText(R.string.coming_soon);
            return;
        }
        long left = startMillis - System.currentTimeMillis();
        // For example, a start 90 seconds away shows 90 seconds left and ticks until left drops to
        // 0 or below.
        if (left <= 0) {
            info.isCountDownEnd = true;
            setText(R.string.widget_foreshow_ended);
            return;
        }
        // Set on every tick, so the goods' flag always matches what the label shows.
        info.isCountDownEnd = false;
        setText(getContext().getString(R.string.widget_foreshow_countdown, DateUtils.formatMillisDuration(left)));
        // Reposted only while time remains, so the chain stops by itself at zero or when
        // removeCallbacks runs on detach.
        postDelayed(tick, 1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts on reattach, because detaching cancelled the tick.
        if (info != null) {
            update();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
