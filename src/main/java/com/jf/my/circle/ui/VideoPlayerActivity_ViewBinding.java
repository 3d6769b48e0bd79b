/*
 * Binds VideoPlayerActivity's views and click handlers from a root view, and undoes that in
 * unbind. The constructor looks up six required views and stores them into the activity's fields.
 * It then attaches debounced click listeners to three container views, and all three forward to
 * the activity's onClick, so onClick must tell them apart by the view it receives. unbind may run
 * only once; afterwards the activity's bound fields are null.
 */
package com.jf.my.circle.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.my.R;
import com.jf.my.player.CircleVideo;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it as its already-cleared flag.
     */
    private VideoPlayerActivity target;

    /**
     * Kept only so unbind can detach the click listeners set in the constructor.
     */
    private View viewVideoList;
    private View viewVideoLike;
    private View viewVideoFeedback;

    @UiThread
    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the id is absent under source or the
        // view has another type.
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_item_player, "field 'mVideoPlayer'", CircleVideo.class);
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_icon_like, "field 'mIvLike'", ImageView.class);
        target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_video_like, "field 'mTvLike'", TextView.class);
        target.mIvFeedback = Utils.findRequiredViewAsType(source, R.id.iv_video_feedback, "field 'mIvFeedback'", ImageView.class);
        target.mTvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_video_feedback, "field 'mTvFeedback'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_video_list, "method 'onClick'");
        viewVideoList = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a burst of taps reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_video_like, "method 'onClick'");
        viewVideoLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_video_feedback, "method 'onClick'");
        viewVideoFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPlayerActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoPlayer = null;
        target.rl_bottom = null;
        target.mIvLike = null;
        target.mTvLike = null;
        target.mIvFeedback = null;
        target.mTvFeedback = null;

        // Removing the listeners drops the references these views held to the activity through the
        // anonymous handlers.
        viewVideoList.setOnClickListener(null);
        viewVideoList = null;
        viewVideoLike.setOnClickListener(null);
        viewVideoLike = null;
        viewVideoFeedback.setOnClickListener(null);
        viewVideoFeedback = null;
    }
}
