/*
 * Wraps a RecyclerView row view. Every constructor funnels into the (View, boolean, int...) one,
 * which binds ButterKnife fields and builds a ViewFinder for later view lookups through getFinder.
 * When the row is a ViewGroup, it also applies the app's regular typeface to the whole row.
 */
package com.jf.my.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.velnovia.miyuan.style.util.FontUtil;
import com.jf.my.App;
import com.jf.my.utils.ViewFinder;

public class SimpleViewHolder extends RecyclerView.ViewHolder {
    private ViewFinder finder;

    /**
     * 构造一个ViewHolder
     *
     * @param parent 父容器
     */
    public SimpleViewHolder(LayoutInflater inflater, @LayoutRes int layoutRes, ViewGroup parent) {
        // Inflates without attaching, since RecyclerView attaches rows itself, then passes useTag
        // false and no ids.
        this(inflater.inflate(layoutRes, parent, false), false);
    }

    /**
     * 构造一个ViewHolder
     *
     * @param parent 父容器
     */
    public SimpleViewHolder(Context context, @LayoutRes int layoutRes, ViewGroup parent) {
        this(LayoutInflater.from(context), layoutRes, parent);
    }

    /**
     * 构造一个ViewHolder
     *
     * @param view view
     */
    public SimpleViewHolder(View view, @IdRes int... ids) {
        this(view, false, ids);
    }

    /**
     * 构造一个ViewHolder
     *
     * @param view   view
     * @param useTag 传给ViewFinder的标志
     */
    public SimpleViewHolder(View view, boolean useTag, @IdRes int... ids) {
        super(view);
        ButterKnife.bind(this, view);
        // createFinder is overridable and runs inside this constructor, so a subclass override
        // runs before that subclass's own field initializers and constructor body.
        finder = createFinder(view, useTag, ids);
        if (view instanceof ViewGroup) {
            FontUtil.applyFontToGroup((ViewGroup) view, FontUtil.getRegularTypeface(App.getAppContext()));
        }
    }

    /**
     * 创建ViewFinder，子类可覆盖
     */
    @NonNull
    protected ViewFinder createFinder(View view, boolean useTag, @IdRes int[] ids) {
        return new ViewFinder(view, useTag, ids);
    }

    public ViewFinder getFinder() {
        return finder;
    }
}
