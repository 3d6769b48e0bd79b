/*
 * Binds the views of a RecyclerItemNormalHolder: the constructor looks up each required view by id
 * in the given source view and stores it in the holder's fields, and unbind clears them all again.
 * A binding can be unbound only once.
 */
package com.jf.my.player;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.my.R;

public class RecyclerItemNormalHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; used to detect a repeated unbind.
   */
  private RecyclerItemNormalHolder target;

  @UiThread
  public RecyclerItemNormalHolder_ViewBinding(RecyclerItemNormalHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the given class, and the error
    // names the quoted field.
    target.gsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_item_player, "field 'gsyVideoPlayer'", CircleVideo.class);
    target.flIsplay = Utils.findRequiredViewAsType(source, R.id.fl_isplay, "field 'flIsplay'", FrameLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_see_count = Utils.findRequiredViewAsType(source, R.id.tv_see_count, "field 'tv_see_count'", TextView.class);
    target.ll_count_container = Utils.findRequiredViewAsType(source, R.id.ll_count_container, "field 'll_count_container'", LinearLayout.class);
    target.video_title = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'video_title'", TextView.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.iv_recommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'iv_recommend'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerItemNormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of repeating the work.
    this.target = null;

    // Drops each view reference held by the holder.
    target.gsyVideoPlayer = null;
    target.flIsplay = null;
    target.tv_time = null;
    target.tv_see_count = null;
    target.ll_count_container = null;
    target.video_title = null;
    target.ll_share = null;
    target.iv_recommend = null;
  }
}
