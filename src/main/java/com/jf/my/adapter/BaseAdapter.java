/*
 * Splits holder creation into overridable steps. onCreateViewHolder calls createHolder, which by
 * default wraps onCreateView's view in a SimpleViewHolder, using one LayoutInflater taken from the
 * constructor's context. A subclass must override one of the two, or the first created row throws.
 */
package com.jf.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.adapter.holder.SimpleViewHolder;

/**
 * RecyclerView adapter whose rows are plain SimpleViewHolders around the view onCreateView
 * inflates for the view type; a subclass that builds its own holders overrides createHolder
 * instead of onCreateView.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final LayoutInflater inflater;

    public BaseAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    protected View onCreateView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Throws on the first holder request when neither hook is overridden, and names the
        // subclass in the message.
        throw new UnsupportedOperationException(getClass().getName() + " overrides neither onCreateView nor createHolder");
    }

    public SimpleViewHolder createHolder(ViewGroup parent, int viewType) {
        // The inflater passed in is the one built in the constructor, so subclasses need not
        // create their own.
        return new SimpleViewHolder(onCreateView(inflater, parent, viewType));
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast is unchecked. It holds only if VH is SimpleViewHolder or a type it extends, and
        // a mismatch shows up later, where the holder is used as VH.
        return (VH) createHolder(parent, viewType);
    }
}
