/*
 * Connects the fragment's mRecyclerView field to its view: the constructor looks the view up in
 * source and stores it, and unbind clears both the field and the binder's own target.
 */
package com.jf.my.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.my.Module.common.View.ReUseListView;
import com.luck.picture.lib.R;

public class CircleCollectFragment_ViewBinding implements Unbinder {
  private CircleCollectFragment target;

  @UiThread
  public CircleCollectFragment_ViewBinding(CircleCollectFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from source or the view
    // is not a ReUseListView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", ReUseListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleCollectFragment target = this.target;
    // A second unbind call throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
