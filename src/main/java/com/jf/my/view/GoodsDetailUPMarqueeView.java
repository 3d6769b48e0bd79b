/*
 * Shows a list of views one at a time, switching between them with the in and out animations
 * loaded from resources every four seconds by default. setViews replaces the children, tags each
 * one with its index, wires click handlers and starts flipping only when there are two or more.
 * addViews appends more views with tags offset by a start index and leaves the flipping state as
 * it is. Each time the in-animation starts, the listener receives the current child and its tag. A
 * tap on an item reports its position and view. The listener may be set at any time, since both
 * callbacks check it for null on every event.
 */
package com.jf.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class GoodsDetailUPMarqueeView extends ViewFlipper {

    private Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Flip period in milliseconds. init passes it to setFlipInterval once, during construction.
     */
    private int animInterval = 4000;

    public GoodsDetailUPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        setFlipInterval(animInterval);
        setInAnimation(AnimationUtils.loadAnimation(this.context, R.anim.goods_detail_record_in_bottom));
        setOutAnimation(AnimationUtils.loadAnimation(this.context, R.anim.goods_detail_record_out_top));
        if (getInAnimation() != null) {
            getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Runs each time a child starts animating in and hands the listener the
                    // current child together with its tag, which setViews or addViews set to an
                    // index.
                    View currentView = getCurrentView();
                    Object data = currentView.getTag();
                    if (itemClickListener != null) {
                        itemClickListener.onItemTagClick(data, currentView);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    public void setViews(List<View> views) {
        // Null or empty input leaves the current children and the flipping state untouched.
        if (views == null || views.size() == 0) {
            return;
        }
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            // The tag holds the zero-based index that the in-animation callback later reports.
            views.get(i).setTag(i);
            final int position = i;
            views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, views.get(position));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // A view can have only one parent, so it is detached first to keep addView from
            // throwing. removeAllViews also clears every other child of that former parent.
            ViewGroup parent = (ViewGroup) views.get(i).getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            addView(views.get(i));
        }
        // With a single view there is nothing to rotate, so flipping starts only for two or more.
        if (views.size() > 1) {
            startFlipping();
        }
    }

    public void addViews(List<View> views, int dataStartIndex) {
        if (views == null || views.size() == 0) {
            return;
        }
        // Appends after the existing children and never calls startFlipping, so rotation continues
        // only if it was already running.
        for (int i = 0; i < views.size(); i++) {
            // Tags continue from dataStartIndex. For example, start index 3 with two views gives
            // tags 3 and 4, while the click callback still gets the index within this batch, 0 or
            // 1.
            views.get(i).setTag(i + dataStartIndex);
            final int position = i;
            views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, views.get(position));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            ViewGroup parent = (ViewGroup) views.get(i).getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            addView(views.get(i));
        }
    }

    public void setAnimntervalDuration(int animInterval) {
        this.animInterval = animInterval;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
        void onItemTagClick(Object data, View view);
    }

}
