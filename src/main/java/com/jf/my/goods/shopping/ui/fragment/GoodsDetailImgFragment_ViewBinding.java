/*
 * Fetches the fragment's web view and image list from a root view and assigns them to the
 * fragment's fields, failing if either id is missing. unbind later nulls those fields so the
 * fragment no longer holds the views.
 */
package com.jf.my.goods.shopping.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.my.R;
import com.jf.my.view.FixRecyclerView;
import com.jf.my.view.MyWebView;

public class GoodsDetailImgFragment_ViewBinding implements Unbinder {
  private GoodsDetailImgFragment target;

  @UiThread
  public GoodsDetailImgFragment_ViewBinding(GoodsDetailImgFragment target, View source) {
    this.target = target;

    target.webViewNet = Utils.findRequiredViewAsType(source, R.id.webViewNet, "field 'webViewNet'", MyWebView.class);
    target.imgList = Utils.findRequiredViewAsType(source, R.id.imgList, "field 'imgList'", FixRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailImgFragment target = this.target;
    // Nulling target first makes a second unbind call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewNet = null;
    target.imgList = null;
  }
}
