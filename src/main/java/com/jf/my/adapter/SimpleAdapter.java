/*
 * Generic base for RecyclerView adapters that keep a list of items of type T and give subclasses
 * access to the context, resources and string lookup. The adapter owns its list: the constructor
 * and replaceItems copy their input, while addItems and appendItems add to the existing list. None
 * of these methods notify the view, so callers must refresh after changing items. MyCallback
 * compares the adapter's current list with a new one for DiffUtil, using equals for both item
 * identity and content.
 */
package com.jf.my.adapter;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.DiffUtil;

import com.jf.my.adapter.holder.SimpleViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class SimpleAdapter<T, VH extends SimpleViewHolder> extends BaseAdapter<VH> {
    private Context context;
    private Resources resources;
    private List<T> items;

    public SimpleAdapter(Context context) {
        this(context, null);
    }

    /**
     * A null collection gives an empty list. Because replaceItems(null) throws before assigning,
     * items is never null afterwards.
     */
    public SimpleAdapter(Context context, Collection<T> items) {
        super(context);
        this.context = context;
        resources = context.getResources();
        if (items != null) {
            this.items = new ArrayList<T>(items);
        } else {
            this.items = new ArrayList<T>();
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect the adapter directly.
     */
    public List<T> getItems() {
        return items;
    }

    public void addItems(@NonNull List<T> items) {
        this.items.addAll(items);
    }

    /**
     * Swaps in a new copied list. A MyCallback built before this call still holds the old list,
     * which is what lets it diff old against new.
     */
    public void replaceItems(List<T> items) {
        this.items = new ArrayList<T>(items);
    }


    public void appendItems(List<T> items) {
        this.items.addAll(items);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void clearItems() {
        this.items.clear();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public Context getHostContext() {
        return context;
    }

    public Resources getAppResources() {
        return resources;
    }

    public String getString(@StringRes int id, Object... formatArgs) {
        return resources.getString(id, formatArgs);
    }

    /**
     * Build this before calling replaceItems, because its constructor captures the adapter's
     * current list as the old side of the diff.
     */
    public static class MyCallback<T> extends DiffUtil.Callback {

        protected List<T> oldItems;
        protected final List<T> newItems;

        public MyCallback(SimpleAdapter<T, ? extends SimpleViewHolder> myAdapter, List<T> newItems) {
            oldItems = myAdapter.items;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        /**
         * Both checks use equals, so an item that stays equal to its old version counts as
         * unchanged and is not rebound, even if other fields differ.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return newItems.get(newItemPosition).equals(oldItems.get(oldItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return newItems.get(newItemPosition).equals(oldItems.get(oldItemPosition));
        }

        List<T> getNewItems() {
            return newItems;
        }
    }
}
