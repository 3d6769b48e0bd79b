/*
 * Binds the views of SettingWechatActivity's layout to its fields and routes taps on the submit
 * view to the activity's onClick. The constructors look the views up under a root view and keep
 * the submit view so its listener can be removed later; unbind clears every binding and may run
 * only once.
 */
package com.jf.my.info.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.my.R;
import com.jf.my.view.ClearEditText;

public class SettingWechatActivity_ViewBinding implements Unbinder {
  private SettingWechatActivity target;

  private View submitView;

  @UiThread
  public SettingWechatActivity_ViewBinding(SettingWechatActivity target) {
    // The window's decor view is the lookup root, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingWechatActivity_ViewBinding(final SettingWechatActivity target, View source) {
    this.target = target;

    View view;
    target.ll_add_view = Utils.findRequiredViewAsType(source, R.id.ll_add_view, "field 'll_add_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    submitView = view;
    // The debouncing listener can drop a tap that follows another too quickly, and onClick
    // receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEtWechatAccount = Utils.findRequiredViewAsType(source, R.id.et_wechat_account, "field 'mEtWechatAccount'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingWechatActivity target = this.target;
    // The target is cleared below, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_add_view = null;
    target.tv_submit = null;
    target.mEtWechatAccount = null;

    // The listener's inner class holds the activity, so removing it drops the view's reference to
    // it.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
