/*
 * Butter Knife binder for `PanicBuyTabView`. The constructor looks up five views by id inside
 * `source` and writes them into the target's fields. `findRequiredViewAsType` fails at bind time
 * if an id is absent or has the wrong type. `unbind` nulls those fields and drops the target, so
 * it may be called only once.
 */
package com.jf.my.view.helper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jf.my.R;

public class PanicBuyTabView_ViewBinding implements Unbinder {
  private PanicBuyTabView target;

  @UiThread
  public PanicBuyTabView_ViewBinding(PanicBuyTabView target) {
    // The single-argument form uses the target view itself as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public PanicBuyTabView_ViewBinding(PanicBuyTabView target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTabLayout'", TabLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_flash_sale = Utils.findRequiredViewAsType(source, R.id.tv_flash_sale, "field 'tv_flash_sale'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.rl_flash_sale = Utils.findRequiredViewAsType(source, R.id.rl_flash_sale, "field 'rl_flash_sale'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PanicBuyTabView target = this.target;
    // A second `unbind` call throws here, because the first call cleared `this.target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.tv_time = null;
    target.tv_flash_sale = null;
    target.ll_time = null;
    target.rl_flash_sale = null;
  }
}
