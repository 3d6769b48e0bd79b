/*
 * Fills the view fields of a GoodsAdapter.HolderLeft from an inflated item view and sets them back
 * to null on unbind. The constructor needs every listed id to be present in the source view.
 */
package com.jf.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.my.R;

public class GoodsAdapter$HolderLeft_ViewBinding implements Unbinder {
  private GoodsAdapter.HolderLeft target;

  @UiThread
  public GoodsAdapter$HolderLeft_ViewBinding(GoodsAdapter.HolderLeft target, View source) {
    this.target = target;

    // Each lookup finds the id inside source and casts the view to the given class. The quoted
    // field name goes into the error raised when a required view is missing or has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.commission = Utils.findRequiredViewAsType(source, R.id.commission, "field 'commission'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.sales, "field 'sales'", TextView.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.discount_price = Utils.findRequiredViewAsType(source, R.id.discount_price, "field 'discount_price'", TextView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
  }

  /**
   * Clears the stored target before nulling the fields, so a second unbind finds null and throws.
   * Subclasses that override this method must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsAdapter.HolderLeft target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.commission = null;
    target.img = null;
    target.select = null;
    target.bg = null;
    target.sales = null;
    target.coupon = null;
    target.price = null;
    target.discount_price = null;
    target.tv_shop_name = null;
  }
}
