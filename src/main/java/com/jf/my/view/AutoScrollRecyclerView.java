/*
 * An endless, self-scrolling message list. initData copies the messages and starts a Runnable that
 * scrolls a few pixels and reposts itself every 30 ms while scrolling is true. stoppScroll and
 * detaching clear both the flag and the queued Runnable. The adapter reports a huge item count and
 * maps positions onto the messages with a modulo, so scrolling never reaches an end.
 */
package com.jf.my.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.R;
import com.jf.my.pojo.GraphicLiveBulletScreenBean;

import java.util.ArrayList;
import java.util.List;

/**
 * List of live bullet messages (who bought or liked the goods) that scrolls up by itself and
 * starts over at the first message after the last, until stoppScroll. Placeholder entries give
 * empty rows.
 */
public class AutoScrollRecyclerView extends RecyclerView {

    /**
     * The delay between scroll steps.
     */
    private static final long FRAME_MS = 30;
    /** At most this many rows are shown at once. */
    private static final int MAX_VISIBLE_DP = 120;

    /**
     * The view's own copy; the caller's list is not kept.
     */
    private final List<GraphicLiveBulletScreenBean> data = new ArrayList<>();
    /**
     * One dp rounded, with a minimum of 1 px. At density 2.75 this is 3 px per 30 ms step, about
     * 100 px a second.
     */
    private final int stepPx;
    /**
     * Checked by the Runnable, so a step that is already queued stops reposting once this is
     * false.
     */
    private boolean scrolling;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (!scrolling) {
                return;
            }
            scrollBy(0, stepPx);
            postDelayed(this, FRAME_MS);
        }
    };

    public AutoScrollRecyclerView(Context context) {
        this(context, null);
    }

    public AutoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stepPx = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MessageAdapter());
        // The list only moves by itself.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                return true;
            }
        });
    }

    /** Replaces the messages and starts scrolling them. */
    public void initData(List<GraphicLiveBulletScreenBean> list) {
        // Replaces the copy; a null list clears it.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        getAdapter().notifyDataSetChanged();
        // Returns to the first message before scrolling restarts.
        scrollToPosition(0);
        // Clears a loop left from an earlier call, so two Runnables never run at once.
        stoppScroll();
        // An empty list has a count of 0 and does not scroll.
        if (!data.isEmpty()) {
            scrolling = true;
            postDelayed(scrollTask, FRAME_MS);
        }
    }

    public void stoppScroll() {
        scrolling = false;
        // Both steps are needed: the flag stops a running step from reposting, and removeCallbacks
        // drops a step that is already queued.
        removeCallbacks(scrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops before detaching so that no scroll step is left queued.
        stoppScroll();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int max = Math.round(MAX_VISIBLE_DP * getResources().getDisplayMetrics().density);
        // An EXACTLY height is kept. AT_MOST takes the smaller of the cap and the limit, so a 500
        // px limit with a 360 px cap gives 360. UNSPECIFIED takes the cap.
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            int size = MeasureSpec.getMode(heightSpec) == MeasureSpec.AT_MOST
                    ? Math.min(max, MeasureSpec.getSize(heightSpec)) : max;
            heightSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    private class MessageAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            // Endless: positions wrap round the messages.
            return data.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_picture_text_message_data, parent, false);
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Positions wrap around the messages: with 5 messages, position 12 shows message 2.
            GraphicLiveBulletScreenBean item = data.get(position % data.size());
            View itemView = holder.itemView;
            boolean placeholder = item.getLoadType() == GraphicLiveBulletScreenBean.TYPE_PLACEHOLDER;
            // INVISIBLE rather than GONE, so a placeholder keeps its row height and shows as an
            // empty row.
            itemView.setVisibility(placeholder ? INVISIBLE : VISIBLE);
            TextView name = itemView.findViewById(R.id.tv_name);
            TextView hint = itemView.findViewById(R.id.tv_hint);
            name.setText(item.getNickname());
            Integer type = item.getType();
            int icon;
            // Type 1 gets the bought icon and type 2 the like icon; null or any other type gets
            // the buying icon.
            if (type != null && type == 1) {
                icon = R.drawable.icon_bought;
            } else if (type != null && type == 2) {
                icon = R.drawable.icon_like_highlight_small;
            } else {
                icon = R.drawable.icon_buying;
            }
            Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), icon);
            if (drawable != null) {
                // setCompoundDrawables needs bounds, so they are set to the drawable's minimum
                // size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            hint.setCompoundDrawables(null, null, drawable, null);
            // Only type 2 shows hint text; every other type sets it empty, so a recycled row never
            // keeps an old hint.
            hint.setText(type != null && type == 2 ? "喜欢了这个商品" : "");
        }
    }
}
