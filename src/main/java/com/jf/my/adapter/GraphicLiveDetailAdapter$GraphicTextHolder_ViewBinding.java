/*
 * Attaches a text row holder's avatar view and copyable text view by looking them up in the row's
 * view tree, and detaches them again on unbind.
 */
package com.jf.my.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.my.R;
import com.jf.my.view.CopyTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class GraphicLiveDetailAdapter$GraphicTextHolder_ViewBinding implements Unbinder {
  private GraphicLiveDetailAdapter.GraphicTextHolder target;

  @UiThread
  public GraphicLiveDetailAdapter$GraphicTextHolder_ViewBinding(GraphicLiveDetailAdapter.GraphicTextHolder target,
      View source) {
    this.target = target;

    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", RoundedImageView.class);
    // Fails with an exception naming the quoted field when the id is absent or is not a
    // CopyTextView.
    target.contextTv = Utils.findRequiredViewAsType(source, R.id.contextTv, "field 'contextTv'", CopyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GraphicLiveDetailAdapter.GraphicTextHolder target = this.target;
    // Unbinding works once; target is cleared next, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.contextTv = null;
  }
}
