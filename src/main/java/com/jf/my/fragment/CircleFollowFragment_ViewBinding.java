/*
 * Fills and clears CircleFollowFragment's two view fields: the constructor looks up both views in
 * source and fails if either is missing or has the wrong type, while unbind sets both fields to
 * null.
 */
package com.jf.my.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.my.Module.common.View.ReUseListView;
import com.luck.picture.lib.R;

public class CircleFollowFragment_ViewBinding implements Unbinder {
  private CircleFollowFragment target;

  @UiThread
  public CircleFollowFragment_ViewBinding(CircleFollowFragment target, View source) {
    this.target = target;

    // The recycler view id comes from the picture library's R class, and the empty-view id from
    // the app's R class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", ReUseListView.class);
    target.mFlDataNull = Utils.findRequiredViewAsType(source, com.jf.my.R.id.fl_data_null, "field 'mFlDataNull'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFollowFragment target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mFlDataNull = null;
  }
}
