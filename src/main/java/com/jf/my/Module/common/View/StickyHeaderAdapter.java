/*
 * A contract between a list and its sticky header drawing. Header ids group positions, and one
 * holder created by createViewHolder is rebound with bindViewHolder for each position it is shown
 * over.
 */
package com.jf.my.Module.common.View;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Supplies the sticky header of a list: positions with the same header id share one header,
 * which is created once and bound for the position it is shown above.
 */
public interface StickyHeaderAdapter {

    /**
     * Equal ids for neighbouring positions put them under the same header.
     */
    long getHeaderId(int position);

    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position);
}
