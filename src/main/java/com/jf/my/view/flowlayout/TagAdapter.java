/*
 * Supplies a TagFlowLayout with its item count, items and tag views, and holds the set of selected
 * positions that the layout reads and changes on taps. The layout registers itself as the change
 * listener when it receives the adapter.
 */
package com.jf.my.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Gives a TagFlowLayout its tags: one view per item, and the positions that start selected.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    /**
     * The set itself is shared: TagFlowLayout adds and removes positions in it on every tap.
     */
    private final Set<Integer> selected = new HashSet<>();
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    public int getCount() {
        // A null list counts as empty, so the layout shows no tags.
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Replaces the selected positions and redraws the tags. */
    public void setSelectedList(int... positions) {
        // Duplicate positions collapse into one entry, and passing null clears all selection.
        selected.clear();
        if (positions != null) {
            for (int position : positions) {
                selected.add(position);
            }
        }
        notifyDataChanged();
    }

    /**
     * Returns the live set, not a copy, so changes made through it are seen here.
     */
    Set<Integer> getSelected() {
        return selected;
    }

    /** Rebuilds the tag views from the current items. */
    public void notifyDataChanged() {
        // Does nothing until the adapter is attached with TagFlowLayout.setAdapter.
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }
}
