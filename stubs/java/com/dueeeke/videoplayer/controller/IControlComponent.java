// Stand-in for DKVideoPlayer 3.x (com.dueeeke.videoplayer, not served here; a video renderer): only the members this app calls. It plays nothing.
package com.dueeeke.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

/**
 * A view layered over the player that follows its state.
 */
public interface IControlComponent {

    void attach(@NonNull ControlWrapper controlWrapper);

    View getView();

    /** 0 idle, 2 prepared, 3 playing, 4 paused, -1 error. */
    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);

    void onLockStateChanged(boolean isLocked);

    void setProgress(int duration, int position);

    void adjustView(int orientation, int space);

    void hide(Animation animation);

    void show(Animation animation);
}
