/*
 * Binds the verify-code fragment's layout views into its fields and attaches click handlers. The
 * constructor looks up each required view in the source view, casts it, and stores it on the
 * target. The send and next buttons both route clicks to the fragment's single onClick, and the
 * back view routes to back(). unbind() must come after construction and may run only once: it
 * clears the fields and detaches all three listeners.
 */
package com.jf.my.login.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.my.R;
import com.jkb.vcedittext.VerificationCodeEditText;

public class LoginOrRegisterVerifyCodeFragment_ViewBinding implements Unbinder {
  private LoginOrRegisterVerifyCodeFragment target;

  /**
   * The clickable views are kept here only so unbind() can remove their listeners later.
   */
  private View viewSend;

  private View viewNext;

  private View viewBack;

  @UiThread
  public LoginOrRegisterVerifyCodeFragment_ViewBinding(final LoginOrRegisterVerifyCodeFragment target,
      View source) {
    this.target = target;

    View view;
    target.mVerificationCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mVerificationCodeEditText'", VerificationCodeEditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTextSend = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTextSend'", TextView.class);
    // One view lookup serves both a field and a click handler, so the error description names both
    // bindings.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mBtnSend' and method 'onClick'");
    target.mBtnSend = Utils.castView(view, R.id.tv_send, "field 'mBtnSend'", TextView.class);
    viewSend = view;
    // The debouncing listener drops rapid repeat clicks. doClick passes the clicked view on, so
    // onClick must tell send and next apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvRegisterProtocol = Utils.findRequiredViewAsType(source, R.id.tv_register_protocol, "field 'mTvRegisterProtocol'", TextView.class);
    target.cb_privacy_policy = Utils.findRequiredViewAsType(source, R.id.cb_privacy_policy, "field 'cb_privacy_policy'", CheckBox.class);
    // The back view is bound only to a method and has no field on the fragment, so it is stored
    // only in viewBack.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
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
    LoginOrRegisterVerifyCodeFragment target = this.target;
    // Nulling target on the first call is what makes a second call detectable, so that call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerificationCodeEditText = null;
    target.mTitle = null;
    target.mTextSend = null;
    target.mBtnSend = null;
    target.mTvNext = null;
    target.mTvRegisterProtocol = null;
    target.cb_privacy_policy = null;

    // Removing the listeners stops the views from keeping anonymous listeners that still reference
    // the fragment.
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
