/*
 * Video controller overlay that a ControlWrapper drives through the IControlComponent callbacks.
 * attach must run first, because clicks, seek-bar drags and progress updates use the controller
 * without a null check. Play-state changes switch the cover, play icon and loading spinner, and
 * playing starts progress updates, which setProgress mirrors onto the seek bar along with the
 * buffer level. While the user drags the bar, the seeking flag blocks those updates, and releasing
 * it seeks the player and restarts progress and fade-out. A tap on the view toggles play.
 */
package com.jf.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.jf.my.R;
import com.jf.my.utils.LogUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SlideVideoView extends FrameLayout implements IControlComponent, SeekBar.OnSeekBarChangeListener {

    private ControlWrapper controller;
    private ImageView coverView;
    private ImageView playView;
    private SeekBar seekBar;
    private CircleLoader loadingBar;
    private int downX;
    private int downY;
    private int touchSlop;
    private boolean seeking;

    public SlideVideoView(@NonNull Context context) {
        super(context);
        initView();
    }

    public SlideVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SlideVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.home_list_video_controller, this, true);
        coverView = findViewById(R.id.iv_cover);
        playView = findViewById(R.id.iv_play);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        loadingBar = findViewById(R.id.loading_bar);
        // performClick from onTouchEvent reaches this listener, so a short tap toggles play.
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                controller.togglePlay();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Device-scaled distance a finger may drift and still count as a tap.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                // Returning true on the down event claims the gesture so the matching up event is
                // delivered here.
                return true;
            case MotionEvent.ACTION_UP:
                int moveX = (int) event.getX();
                int moveY = (int) event.getY();
                // Both axes must move less than the slop; with a slop of 16 px, a 10 px drift
                // still clicks and a 20 px one does not.
                if (Math.abs(moveX - downX) < touchSlop && Math.abs(moveY - downY) < touchSlop) {
                    performClick();
                }
                break;
        }
        return false;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        controller = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Cases follow the player's numeric states, named by the log text; other values are
        // ignored.
        switch (playState) {
            case 0:
                LogUtil.log("test", "STATE_IDLE " + hashCode());
                loadingBar.setVisibility(VISIBLE);
                break;
            case 2:
                LogUtil.log("test", "STATE_PREPARED " + hashCode());
                break;
            case -1:
                LogUtil.log("test", "STATE_ERROR " + hashCode());
                break;
            case 3:
                LogUtil.log("test", "STATE_PLAYING " + hashCode());
                // Playing is the only state that hides the spinner, so it stays up from idle until
                // playback begins.
                coverView.setVisibility(GONE);
                playView.setVisibility(GONE);
                controller.startProgress();
                loadingBar.setVisibility(GONE);
                break;
            case 4:
                LogUtil.log("test", "STATE_PAUSED " + hashCode());
                coverView.setVisibility(GONE);
                // Paused keeps the cover hidden but brings back the play icon.
                playView.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void setProgress(int duration, int position) {
        // Skipped while the user drags the bar so the thumb is not pulled back to the playing
        // position.
        if (seeking) return;
        if (seekBar != null) {
            // Position is scaled to the bar range: duration 200000, position 50000 and max 1000
            // give 250; a zero duration skips this step.
            if (duration > 0) {
                double progress = position * 1.0 / duration * seekBar.getMax();
                seekBar.setProgress((int) progress);
            }
            int percent = controller.getBufferedPercentage();
            // Buffer percent becomes secondary progress times ten, so 40 gives 400; from 95 up the
            // bar is filled to its max.
            if (percent >= 95) {
                seekBar.setSecondaryProgress(seekBar.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Set first so setProgress calls arriving during the drag are ignored.
        seeking = true;
        // 按住Seekbar，停止自动隐藏和进度更新
        controller.stopProgress();
        controller.stopFadeOut();
    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = controller.getDuration();
        // The product is taken in long before dividing; duration 600000, progress 250 and max 1000
        // seek to 150000.
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        controller.seekTo((int) newPosition);
        // Cleared before progress restarts so the next setProgress updates the bar again.
        seeking = false;
        // 滑动完毕后，开始自动隐藏和进度更新
        controller.startProgress();
        controller.startFadeOut();
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by setProgress are not from the user and end here.
        if (!fromUser) {
            return;
        }
        long duration = controller.getDuration();
        long newPosition = (duration * progress) / this.seekBar.getMax();
    }

    @Override
    public void adjustView(int orientation, int space) {
    }

    @Override
    public void hide(Animation animation) {
    }

    @Override
    public void show(Animation animation) {
    }
}
