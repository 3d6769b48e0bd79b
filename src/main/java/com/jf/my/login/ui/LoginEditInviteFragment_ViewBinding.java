/*
 * Binds the invite fragment's views and listeners using ButterKnife. The constructor looks up each
 * required view in the source layout and writes four of them into the fragment's fields. It
 * forwards only the after-text-changed event of the input to afterTextChanged. It routes clicks on
 * next, the not-invite row, the scan icon and the back icon to onclick. unbind then undoes all of
 * this in one pass.
 */
package com.jf.my.login.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.my.R;

public class LoginEditInviteFragment_ViewBinding implements Unbinder {
  private LoginEditInviteFragment target;

  private View edtInviteView;
  private TextWatcher edtInviteTextWatcher;

  private View tv_nextView;

  private View ll_not_inviteView;

  private View iv_req_qrView;

  private View iv_backView;

  /**
   * findRequiredView throws if an id is missing from the layout, so a layout change that drops any
   * of these views fails here, at bind time. Each view is kept in a field so that unbind can
   * detach its listener.
   */
  @UiThread
  public LoginEditInviteFragment_ViewBinding(final LoginEditInviteFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edtInvite, "field 'edtInvite' and method 'afterTextChanged'");
    target.edtInvite = Utils.castView(view, R.id.edtInvite, "field 'edtInvite'", EditText.class);
    edtInviteView = view;
    edtInviteTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(edtInviteTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onclick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tv_nextView = view;
    // DebouncingOnClickListener ignores rapid repeat taps across all the debounced views before
    // passing a click on to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_not_invite, "field 'll_not_invite' and method 'onclick'");
    target.ll_not_invite = Utils.castView(view, R.id.ll_not_invite, "field 'll_not_invite'", LinearLayout.class);
    ll_not_inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mVsInvite = Utils.findRequiredViewAsType(source, R.id.vs_invite, "field 'mVsInvite'", ViewStub.class);
    // The scan and back icons get a click listener but no fragment field, so the fragment can only
    // tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_req_qr, "method 'onclick'");
    iv_req_qrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    iv_backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginEditInviteFragment target = this.target;
    // A second unbind throws. Clearing target first makes the check hold, and removing the watcher
    // and the listeners leaves the views holding no reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtInvite = null;
    target.tv_next = null;
    target.ll_not_invite = null;
    target.mVsInvite = null;

    ((TextView) edtInviteView).removeTextChangedListener(edtInviteTextWatcher);
    edtInviteTextWatcher = null;
    edtInviteView = null;

    tv_nextView.setOnClickListener(null);
    tv_nextView = null;
    ll_not_inviteView.setOnClickListener(null);
    ll_not_inviteView = null;
    iv_req_qrView.setOnClickListener(null);
    iv_req_qrView = null;
    iv_backView.setOnClickListener(null);
    iv_backView = null;
  }
}
