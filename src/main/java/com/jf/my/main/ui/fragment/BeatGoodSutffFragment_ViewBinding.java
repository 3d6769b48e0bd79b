/*
 * Binds BeatGoodSutffFragment's four view fields to views found by id in the given root, and sets
 * them back to null on unbind. Each lookup throws if the id is missing or the view has the wrong
 * type, so the layout must contain all four ids. The binding keeps its target until unbind, which
 * may run only once.
 */
package com.jf.my.main.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jf.my.R;

public class BeatGoodSutffFragment_ViewBinding implements Unbinder {
  private BeatGoodSutffFragment target;

  @UiThread
  public BeatGoodSutffFragment_ViewBinding(BeatGoodSutffFragment target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mBtnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'mBtnMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeatGoodSutffFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewPager = null;
    target.mRlRoot = null;
    target.mBtnMore = null;
  }
}
