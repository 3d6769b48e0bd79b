/*
 * Fills the activity's mViewPager field with the VerticalViewPager whose id is vvp_video, searched
 * under the window's decor view or under a given root view. unbind clears the field and the stored
 * activity, so a second unbind call throws IllegalStateException.
 */
package com.jf.my.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.my.R;
import com.jf.my.view.VerticalViewPager;

public class VerticalListVideoPlayerActivity_ViewBinding implements Unbinder {
  private VerticalListVideoPlayerActivity activity;

  @UiThread
  public VerticalListVideoPlayerActivity_ViewBinding(VerticalListVideoPlayerActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public VerticalListVideoPlayerActivity_ViewBinding(VerticalListVideoPlayerActivity activity,
      View source) {
    this.activity = activity;

    activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.vvp_video, "field 'mViewPager'", VerticalViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerticalListVideoPlayerActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the field is cleared, so any later unbind call hits
    // the null check above.
    this.activity = null;

    activity.mViewPager = null;
  }
}
