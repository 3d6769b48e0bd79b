// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here; a video renderer): only the members this app calls. It plays nothing.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Keeps the one player that is playing.
 */
public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYBaseVideoPlayer current;

    private GSYVideoManager() {
    }

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** The shared mute setting; no sound plays in this build. */
    public void setNeedMute(boolean needMute) {
    }

    /** Makes player the playing one; the one playing before is released. */
    public void setCurrentPlayer(GSYBaseVideoPlayer player) {
        if (current != null && current != player) {
            GSYBaseVideoPlayer previous = current;
            current = null;
            previous.onCompletion();
        }
        current = player;
    }

    /** Stops the playing player, which returns to its cover. */
    public static void releaseAllVideos() {
        GSYBaseVideoPlayer player = INSTANCE.current;
        INSTANCE.current = null;
        if (player != null) {
            player.onCompletion();
        }
    }
}
