/*
 * A StandardGSYVideoPlayer with its own layout and start-button artwork; the three constructors
 * only forward to the base player, including the fullFlag variant.
 */
package com.jf.my.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jf.my.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Player of the circle's video pages: a cover picture with a start button that shows play or
 * pause.
 */
public class CircleVideo extends StandardGSYVideoPlayer {

    public CircleVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CircleVideo(Context context) {
        super(context);
    }

    public CircleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    @Override
    protected void updateStartImage() {
        // Only an ImageView start button is updated. Every state except playing, such as paused,
        // completed or error, shows the play selector.
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? R.drawable.commercial_college_video_click_pause_selector
                    : R.drawable.commercial_college_video_click_play_selector);
        }
    }
}
