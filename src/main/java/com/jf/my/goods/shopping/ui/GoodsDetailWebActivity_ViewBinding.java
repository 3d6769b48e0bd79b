/*
 * Wires the goods detail web activity to its layout. The constructor looks up the web view field
 * and the open button inside the given root view, and routes debounced clicks on the button to
 * onViewClicked. unbind clears both.
 */
package com.jf.my.goods.shopping.ui;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.my.R;

public class GoodsDetailWebActivity_ViewBinding implements Unbinder {
  private GoodsDetailWebActivity target;

  private View viewBtnOpen;

  @UiThread
  public GoodsDetailWebActivity_ViewBinding(GoodsDetailWebActivity target) {
    // This form uses the window's decor view as the root, so the activity's content view must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailWebActivity_ViewBinding(final GoodsDetailWebActivity target, View source) {
    this.target = target;

    View view;
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_open, "method 'onViewClicked'");
    viewBtnOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailWebActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;

    viewBtnOpen.setOnClickListener(null);
    viewBtnOpen = null;
  }
}
