/*
 * Binds LoginHeadView's title text and back icon using ButterKnife. A click on the icon calls
 * back(), and unbind clears the fields and detaches the listener.
 */
package com.jf.my.login.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.my.R;

public class LoginHeadView_ViewBinding implements Unbinder {
  private LoginHeadView target;

  private View iv_backView;

  /**
   * Uses the LoginHeadView itself as the source to search, so its own child views must hold both
   * ids.
   */
  @UiThread
  public LoginHeadView_ViewBinding(LoginHeadView target) {
    this(target, target);
  }

  @UiThread
  public LoginHeadView_ViewBinding(final LoginHeadView target, View source) {
    this.target = target;

    View view;
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'back'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    iv_backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginHeadView target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_head = null;
    target.iv_back = null;

    iv_backView.setOnClickListener(null);
    iv_backView = null;
  }
}
