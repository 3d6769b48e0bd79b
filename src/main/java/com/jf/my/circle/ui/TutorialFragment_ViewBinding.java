/*
 * Finds a list view and an empty-data layout in the source hierarchy, assigns them to the tutorial
 * fragment's fields, and clears them again on unbind, without attaching any listeners.
 */
package com.jf.my.circle.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.my.Module.common.View.ReUseListView;
import com.jf.my.R;

public class TutorialFragment_ViewBinding implements Unbinder {
    private TutorialFragment target;

    @UiThread
    public TutorialFragment_ViewBinding(TutorialFragment target, View source) {
        this.target = target;

        target.mReUseListView = Utils.findRequiredViewAsType(source, 2131297710, "field 'mReUseListView'", ReUseListView.class);
        target.mDataNullView = Utils.findRequiredViewAsType(source, R.id.dataNullView, "field 'mDataNullView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TutorialFragment target = this.target;
        // Calling unbind twice throws, so the owner must call it once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReUseListView = null;
        target.mDataNullView = null;
    }
}
