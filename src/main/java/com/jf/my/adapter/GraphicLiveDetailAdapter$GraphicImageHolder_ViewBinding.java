/*
 * Attaches an image row holder's two rounded image views by looking them up in the row's view
 * tree, and detaches them again on unbind.
 */
package com.jf.my.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.my.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GraphicLiveDetailAdapter$GraphicImageHolder_ViewBinding implements Unbinder {
  private GraphicLiveDetailAdapter.GraphicImageHolder target;

  @UiThread
  public GraphicLiveDetailAdapter$GraphicImageHolder_ViewBinding(GraphicLiveDetailAdapter.GraphicImageHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming the quoted field when the id is absent or is not a
    // RoundedImageView.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", RoundedImageView.class);
    target.imageGoodPic = Utils.findRequiredViewAsType(source, R.id.imageGoodPic, "field 'imageGoodPic'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GraphicLiveDetailAdapter.GraphicImageHolder target = this.target;
    // Unbinding works once; target is cleared next, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.imageGoodPic = null;
  }
}
