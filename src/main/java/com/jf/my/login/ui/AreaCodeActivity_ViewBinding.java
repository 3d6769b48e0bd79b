/*
 * Looks up the activity's list and index views in its layout, stores them in the activity's
 * fields, and routes back-button clicks to the activity's onclick handler. unbind clears those
 * fields and the listener, and it may run only once after binding, because a second call throws.
 */
package com.jf.my.login.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.my.R;
import com.jf.my.view.IndexView;

/**
 * 区号选择
 */
public class AreaCodeActivity_ViewBinding implements Unbinder {
    private AreaCodeActivity target;

    private View viewBtnBack;

    @UiThread
    public AreaCodeActivity_ViewBinding(AreaCodeActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AreaCodeActivity_ViewBinding(final AreaCodeActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.indexView = Utils.findRequiredViewAsType(source, R.id.index_view, "field 'indexView'", IndexView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onclick'");
        // Kept so that unbind can detach the click listener later.
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AreaCodeActivity target = this.target;
        // target also works as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.indexView = null;

        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
