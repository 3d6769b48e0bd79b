/*
 * Binds a CircleFragment's views from a root view. The constructor looks up six required views
 * into the fragment's fields. It also wires two click targets to the fragment's onClick through
 * debouncing listeners, keeping those two views so unbind can detach them later. unbind runs once
 * after construction and clears the fields and listeners.
 */
package com.jf.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jf.my.R;

public class CircleFragment_ViewBinding implements Unbinder {
  private CircleFragment target;

  /**
   * Kept only so unbind can remove its click listener; refreshView is kept for the same reason.
   */
  private View searchView;

  private View refreshView;

  @UiThread
  public CircleFragment_ViewBinding(final CircleFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the member in that error.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'status_bar'");
    target.myCollectIv = Utils.findRequiredViewAsType(source, R.id.myCollectIv, "field 'myCollectIv'", ImageView.class);
    target.mClTitleBar = Utils.findRequiredViewAsType(source, R.id.cl_title_bar, "field 'mClTitleBar'", ConstraintLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    searchView = view;
    // The debouncing listener ignores rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
    refreshView = view;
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
    CircleFragment target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewPager = null;
    target.status_bar = null;
    target.myCollectIv = null;
    target.mClTitleBar = null;
    target.ll_empty = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    searchView.setOnClickListener(null);
    searchView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
