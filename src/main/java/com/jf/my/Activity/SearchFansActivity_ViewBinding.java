/*
 * Binds the fan search screen's input field, container and list into an activity's fields, and
 * attaches click handling to a confirm view and a back view. Both clicks reach the same onClick on
 * the activity. The clickable views are stored only here so that unbind can remove their listeners
 * and drop all references. Unbind can run once.
 */
package com.jf.my.Activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.my.R;
import com.jf.my.view.ClearEditText;

public class SearchFansActivity_ViewBinding implements Unbinder {
    private SearchFansActivity target;

    /**
     * Kept only so unbind can clear its click listener.
     */
    private View sureView;

    private View backView;

    @UiThread
    public SearchFansActivity_ViewBinding(SearchFansActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchFansActivity_ViewBinding(final SearchFansActivity target, View source) {
        this.target = target;

        // The field named search_et is bound to the view with id input and must be a
        // ClearEditText.
        target.search_et = Utils.findRequiredViewAsType(source, R.id.input, "field 'search_et'", ClearEditText.class);
        target.search_rl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'search_rl'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.sure, "method 'onClick'");
        sureView = view;
        // The debouncing listener filters rapid repeat clicks before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both views call the same handler, so the activity tells them apart by the view
                // passed in.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_my_mission, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFansActivity target = this.target;
        // A repeated unbind throws rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_et = null;
        target.search_rl = null;
        target.mRecyclerView = null;

        // Each listener holds the activity, so it is removed before the view reference is dropped.
        sureView.setOnClickListener(null);
        sureView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
