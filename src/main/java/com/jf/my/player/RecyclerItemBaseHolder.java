/*
 * A list item holder that also carries a RecyclerView adapter reference, set through setAdapter
 * after construction and read back by getAdapter.
 */
package com.jf.my.player;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.adapter.holder.SimpleViewHolder;

public class RecyclerItemBaseHolder extends SimpleViewHolder {
    RecyclerView.Adapter adapter;

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public RecyclerItemBaseHolder(View itemView) {
        super(itemView);
    }
}
