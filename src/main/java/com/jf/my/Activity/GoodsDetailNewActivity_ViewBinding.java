/*
 * Binds the four views GoodsDetailNewActivity adds to its base detail page. The constructor first
 * lets the base binding fill the shared fields through super, then looks up each added view by id
 * under the given root. unbind reverses that order: it nulls the added fields first and then calls
 * the base unbind. Each lookup is required, so a missing id fails at construction time rather than
 * later at use.
 */
package com.jf.my.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jf.my.R;
import com.jf.my.goods.shopping.ui.BaseGoodsDetailActivity_ViewBinding;

/**
 * Binds the views GoodsDetailNewActivity adds to those of its base page, and clears them on
 * unbind before the base bindings.
 */
public class GoodsDetailNewActivity_ViewBinding extends BaseGoodsDetailActivity_ViewBinding {
  private GoodsDetailNewActivity target;

  @UiThread
  public GoodsDetailNewActivity_ViewBinding(GoodsDetailNewActivity target) {
    // The window's decor view is the root, so ids are searched through the activity's entire view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailNewActivity_ViewBinding(GoodsDetailNewActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the message names the field it failed to fill.
    target.flWebContainer = Utils.findRequiredViewAsType(source, R.id.fl_web_container, "field 'flWebContainer'", FrameLayout.class);
    target.llHotSellRank = Utils.findRequiredViewAsType(source, R.id.ll_hot_sell_rank, "field 'llHotSellRank'", LinearLayout.class);
    target.tvHotSellRank = Utils.findRequiredViewAsType(source, R.id.tv_hot_sell_rank, "field 'tvHotSellRank'", TextView.class);
    target.tvHotSellRankName = Utils.findRequiredViewAsType(source, R.id.tv_hot_sell_rank_name, "field 'tvHotSellRankName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailNewActivity target = this.target;
    // target is nulled right after this check, so a second call to unbind always hits the
    // exception instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flWebContainer = null;
    target.llHotSellRank = null;
    target.tvHotSellRank = null;
    target.tvHotSellRankName = null;

    // The base fields are cleared last, the reverse of the constructor, which bound them first.
    super.unbind();
  }
}
