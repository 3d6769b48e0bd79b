/*
 * Butter Knife binder for `ShoppingTabView`. It fills three view fields from `source` and routes
 * debounced clicks on `rl_switch` to the target's `onViewClicked`. That view is also kept in
 * `switchView`, so `unbind` can detach the listener as well as nulling the fields. `unbind` may
 * run only once.
 */
package com.jf.my.view.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jf.my.R;

public class ShoppingTabView_ViewBinding implements Unbinder {
  private ShoppingTabView target;

  private View switchView;

  @UiThread
  public ShoppingTabView_ViewBinding(ShoppingTabView target) {
    this(target, target);
  }

  @UiThread
  public ShoppingTabView_ViewBinding(final ShoppingTabView target, View source) {
    this.target = target;

    View view;
    target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", TabLayout.class);
    target.mIvSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'mIvSwitch'", ImageView.class);
    // The lookup is done once and then cast, so the same view serves both the field and the click
    // binding. The message names both in case the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_switch, "field 'rl_switch' and method 'onViewClicked'");
    target.rl_switch = Utils.castView(view, R.id.rl_switch, "field 'rl_switch'", RelativeLayout.class);
    switchView = view;
    // The debouncing listener drops rapid repeat taps before they reach `onViewClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingTabView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_tab = null;
    target.mIvSwitch = null;
    target.rl_switch = null;

    // Detaching the listener is needed because the anonymous listener holds `target`. Nulling the
    // fields alone would leave that reference reachable from the view.
    switchView.setOnClickListener(null);
    switchView = null;
  }
}
