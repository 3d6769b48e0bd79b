/*
 * Connects a CircleSearchListFragment to its layout by finding the search text, search input and
 * back layout in the given root, storing the first two in fragment fields and routing search and
 * back clicks to onViewClicked; unbind undoes this once.
 */
package com.jf.my.circle.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.my.R;
import com.jf.my.view.ClearEditText;

public class CircleSearchListFragment_ViewBinding implements Unbinder {
    private CircleSearchListFragment target;
    private View searchView;
    private View backLayoutView;

    @UiThread
    public CircleSearchListFragment_ViewBinding(final CircleSearchListFragment target, View source) {
        this.target = target;

        View view;
        // A missing id fails here at bind time, with this text describing the binding.
        view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onViewClicked'");
        target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", TextView.class);
        searchView = view;
        // The debouncing listener ignores rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", ClearEditText.class);
        // The back layout gets no field, only a click route, and onViewClicked receives the
        // clicked view.
        view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
        backLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleSearchListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw rather than repeat cleanup.
        this.target = null;

        target.mSearch = null;
        target.mSearchEt = null;

        // Each listener holds the fragment, so it is detached.
        searchView.setOnClickListener(null);
        searchView = null;
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
    }
}
