/*
 * Binds FansListFragment's list, refresh layout and count label by resource id when constructed,
 * and nulls them in unbind; a second unbind throws IllegalStateException.
 */
package com.jf.my.info.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.my.Module.common.widget.SwipeRefreshLayout;
import com.jf.my.R;

public class FansListFragment_ViewBinding implements Unbinder {
  private FansListFragment target;

  @UiThread
  public FansListFragment_ViewBinding(FansListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fansRv, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.tv_fans = null;
  }
}
