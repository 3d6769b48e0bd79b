/*
 * Binds BeatGoodSutffListFragment's mList field to the view with id list in the given root and
 * sets it to null on unbind. The lookup throws if the view is missing or is not a
 * ReUseStaggeredView, and unbind throws if called a second time.
 */
package com.jf.my.main.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.my.Module.common.View.ReUseStaggeredView;
import com.jf.my.R;

public class BeatGoodSutffListFragment_ViewBinding implements Unbinder {
  private BeatGoodSutffListFragment target;

  @UiThread
  public BeatGoodSutffListFragment_ViewBinding(BeatGoodSutffListFragment target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ReUseStaggeredView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeatGoodSutffListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
