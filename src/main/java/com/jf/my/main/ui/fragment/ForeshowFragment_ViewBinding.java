/*
 * Binds ForeshowFragment's tab layout and pager fields to views in the given root and wires the
 * toRemindListBtn view to the fragment's onViewClicked. Each lookup throws if its id is missing
 * from the layout. The button view is kept in clickView so unbind can remove its listener. Unbind
 * also sets both fields to null, and a second unbind throws.
 */
package com.jf.my.main.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jf.my.R;

public class ForeshowFragment_ViewBinding implements Unbinder {
  private ForeshowFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View clickView;

  @UiThread
  public ForeshowFragment_ViewBinding(final ForeshowFragment target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    clickView = Utils.findRequiredView(source, R.id.toRemindListBtn, "method 'onViewClicked'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick; target is
    // final so the anonymous listener can capture it.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForeshowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.viewPager = null;

    // Removing the listener drops the view's hold on the listener and, through it, on the
    // fragment.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
