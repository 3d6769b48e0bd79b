// Stand-in for DKVideoPlayer 3.x (com.dueeeke.videoplayer, not served here; a video renderer): only the members this app calls. It plays nothing.
package com.dueeeke.videoplayer.controller;

import android.view.View;

/**
 * What a control component may ask of its player. This stand-in keeps the play state, the
 * position and the progress and fade-out timers; there is no media, so the duration stays 0.
 */
public class ControlWrapper {

    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private static final long PROGRESS_INTERVAL = 1000;
    private static final long FADE_OUT_DELAY = 4000;

    private final IControlComponent component;
    private boolean playing;
    private long duration;
    private long position;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            component.setProgress((int) duration, (int) position);
            if (playing) {
                view().postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private final Runnable fadeOutTask = new Runnable() {
        @Override
        public void run() {
            component.hide(null);
        }
    };

    public ControlWrapper(IControlComponent component) {
        this.component = component;
        component.attach(this);
    }

    private View view() {
        return component.getView();
    }

    /**
     * Only flips a flag and tells the component; in DKVideoPlayer it starts or pauses the player,
     * whose new state then reaches the components.
     */
    public void togglePlay() {
        playing = !playing;
        component.onPlayStateChanged(playing ? STATE_PLAYING : STATE_PAUSED);
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Always 0 here; DKVideoPlayer gives the player's buffered percentage.
     */
    public int getBufferedPercentage() {
        return 0;
    }

    public void seekTo(long position) {
        this.position = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
    }

    public void startProgress() {
        view().removeCallbacks(progressTask);
        view().post(progressTask);
    }

    public void stopProgress() {
        view().removeCallbacks(progressTask);
    }

    public void startFadeOut() {
        view().removeCallbacks(fadeOutTask);
        view().postDelayed(fadeOutTask, FADE_OUT_DELAY);
    }

    public void stopFadeOut() {
        view().removeCallbacks(fadeOutTask);
    }
}
