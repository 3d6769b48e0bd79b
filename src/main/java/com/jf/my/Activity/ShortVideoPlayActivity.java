/*
 * Opens a player screen with a type and an address. On creation it plays the "url" extra, or the
 * "ITEMVIDEOID" extra when "url" is empty, in the CircleVideo view. It closes itself when neither
 * extra is set. Destroying the screen releases every player of the video library, so playback
 * stops with the page.
 */
package com.jf.my.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.R;
import com.jf.my.player.CircleVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Full-screen player of a short goods video: a video address (extra "url"), or the goods' video
 * id (extra "ITEMVIDEOID"). Playing goes through the video player library.
 */
public class ShortVideoPlayActivity extends BaseActivity {

    private static final String KEY_URL = "url";
    private static final String KEY_TYPE = "type";
    private static final String KEY_VIDEO_ID = "ITEMVIDEOID";

    public static void start(Activity activity, int type, String url) {
        Intent intent = new Intent(activity, ShortVideoPlayActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_URL, url);
        activity.startActivity(intent);
    }

    public static void openVideo(Activity activity, int type, String url) {
        start(activity, type, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_play);
        String url = getIntent().getStringExtra(KEY_URL);
        // TextUtils.isEmpty treats a missing extra and an empty one alike, so either case falls
        // back to the video id.
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra(KEY_VIDEO_ID);
        }
        // The back button is wired before the empty check, but when no address is found the screen
        // closes straight away anyway.
        findViewById(R.id.tv_video_back).setOnClickListener(v -> finish());
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        CircleVideo player = findViewById(R.id.video_item_player);
        // The second argument, the title, is passed empty, so the player shows no title.
        player.setUp(url, "");
        player.startPlayLogic();
    }

    @Override
    protected void onDestroy() {
        // The release comes before super.onDestroy, so no player keeps decoding once the screen
        // has gone.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
