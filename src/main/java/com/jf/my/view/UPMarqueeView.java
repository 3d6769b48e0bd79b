/*
 * A ViewFlipper whose in-animation start calls reportExposed, so every view that slides in is
 * announced through the same listener that gets clicks. setViews rebuilds the children, tags each
 * with its index and attaches click handlers. It then reports the first view at once and starts
 * flipping only when there is a second view to flip to. The listener is read when each event
 * happens, so it can be set before or after setViews.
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

import java.util.List;

/**
 * Vertical marquee: flips through the given views, sliding the next one in from the bottom. Each
 * view that comes in is reported as exposed, and a tap on one is reported as a click.
 */
public class UPMarqueeView extends ViewFlipper {

    private OnItemClickListener itemClickListener;

    public UPMarqueeView(Context context) {
        this(context, null);
    }

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(AnimationUtils.loadAnimation(context, R.anim.goods_detail_record_in_bottom));
        setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.goods_detail_record_out_top));
        // The listener sits on the in-animation only, so exposure is reported once per flip, when
        // the incoming view starts to slide.
        getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                reportExposed();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Replaces the children with the given views; the tag of each is its index. More than one view
     * starts the flipping. A null or empty list leaves the marquee as it is.
     */
    public void setViews(final List<View> views) {
        if (views == null || views.size() == 0) {
            return;
        }
        // Flipping is stopped before the children are replaced, so the flipper does not advance
        // while the list is being rebuilt.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            final View view = views.get(i);
            // position is captured for each item's click handler; the tag holds the same index for
            // exposure reports.
            final int position = i;
            view.setTag(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, view);
                    }
                }
            });
            // A view that still has a parent cannot be added again, so it is first detached from
            // its old parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
        // The view shown first has not been brought in by a flip, so it is reported here.
        reportExposed();
        // A single view stays on screen without flipping.
        if (views.size() > 1) {
            startFlipping();
        }
    }

    private void reportExposed() {
        View current = getCurrentView();
        // Without a listener nothing is reported, and exposures that happen before one is set are
        // not replayed.
        if (itemClickListener != null && current != null) {
            itemClickListener.onItemExposed(current.getTag(), current);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);

        /**
         * @param position the tag of the view now shown, its index in the list given to setViews.
         */
        void onItemExposed(Object position, View view);
    }
}
