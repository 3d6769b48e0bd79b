/*
 * Attaches a video row holder's avatar and picture views by looking them up in the row's view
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

public class GraphicLiveDetailAdapter$GraphicVideoHolder_ViewBinding implements Unbinder {
  private GraphicLiveDetailAdapter.GraphicVideoHolder target;

  @UiThread
  public GraphicLiveDetailAdapter$GraphicVideoHolder_ViewBinding(GraphicLiveDetailAdapter.GraphicVideoHolder target,
      View source) {
    this.target = target;

    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", RoundedImageView.class);
    // The video picture shares the imageGoodPic id with image rows, matching the holder's
    // @BindView; the quoted name only labels a lookup failure.
    target.imageVideoPic = Utils.findRequiredViewAsType(source, R.id.imageGoodPic, "field 'imageVideoPic'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GraphicLiveDetailAdapter.GraphicVideoHolder target = this.target;
    // Unbinding works once, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.imageVideoPic = null;
  }
}
