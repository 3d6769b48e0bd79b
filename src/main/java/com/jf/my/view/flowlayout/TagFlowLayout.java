/*
 * Rebuilds every tag view from the adapter whenever the adapter reports a change, restoring each
 * view's selected state from the adapter's set. A tap updates that same set through toggle and
 * then calls the click listener. Child index equals adapter position because onChanged adds
 * exactly one view per position, in order.
 */
package com.jf.my.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Iterator;

/**
 * FlowLayout of tags from a TagAdapter. A tap selects or unselects a tag (a selected tag's view is
 * marked selected), keeping at most maxSelectCount selected, then tells the listener.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter tagAdapter;
    /** -1 means no limit. */
    private int maxSelectCount = -1;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
    }

    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        // Registering first lets later setSelectedList and notifyDataChanged calls on the adapter
        // rebuild this layout.
        adapter.setOnDataChangedListener(this);
        onChanged();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    @Override
    public void onChanged() {
        // Old views are always dropped, so a null adapter leaves the layout empty.
        removeAllViews();
        if (tagAdapter == null) {
            return;
        }
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            @SuppressWarnings("unchecked")
            View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            final int position = i;
            tagView.setSelected(tagAdapter.getSelected().contains(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called even when toggle refused a new selection because the
                    // limit was reached.
                    toggle(v, position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    @SuppressWarnings("unchecked")
    private void toggle(View view, int position) {
        java.util.Set<Integer> selected = tagAdapter.getSelected();
        // remove() returns true only if the position was selected, so a second tap always
        // unselects it.
        if (selected.remove(position)) {
            view.setSelected(false);
            return;
        }
        if (maxSelectCount == 1) {
            // A single choice moves to the tapped tag.
            for (Iterator<Integer> it = selected.iterator(); it.hasNext(); ) {
                int old = it.next();
                it.remove();
                // Relies on child index matching position; the bounds check skips positions that
                // have no view.
                if (old < getChildCount()) {
                    getChildAt(old).setSelected(false);
                }
            }
        } else if (maxSelectCount > 0 && selected.size() >= maxSelectCount) {
            // Example: with a limit of 2 and {0, 3} selected, tapping tag 5 changes nothing.
            return;
        }
        selected.add(position);
        view.setSelected(true);
    }
}
