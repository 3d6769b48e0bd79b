/*
 * Inflates a fixed row layout for a RecyclerView of collection search results and sends each
 * binding to bindItem, which receives the position and the holder already cast to
 * SimpleViewHolder; the list data and the holder creation are handled by SimpleAdapter.
 */
package com.jf.my.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.R;
import com.jf.my.adapter.SimpleAdapter;
import com.jf.my.adapter.holder.SimpleViewHolder;

public class CollectSearchAdapter extends SimpleAdapter {

    public CollectSearchAdapter(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params resolve against the list.
        return inflater.inflate(R.layout.user_collect_search_recyclerview_item, parent, false);
    }

    public void bindItem(@NonNull SimpleViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder reaching this adapter is a SimpleViewHolder; a holder of
        // any other type throws ClassCastException here.
        bindItem((SimpleViewHolder) holder, position);
    }
}
