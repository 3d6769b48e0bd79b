/*
 * Taps the video goods in the home pager and checks that its detail shows a visible play button. A
 * click on that button must open ShortVideoPlayActivity with the goods' video URL, built on the
 * stub server's base URL. Each test starts its own backend and stops it afterwards.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.jf.my.Activity.GoodsDetailNewActivity;
import com.jf.my.Activity.ShortVideoPlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Job 47: a goods with a short video shows the play button on its detail, which plays the video. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {

    /**
     * Title of the backend goods that has a video. tapHomeRow finds it in the vp_home list.
     */
    private static final String VIDEO_GOODS = "夏季纯棉短袖T恤女宽松百搭打底衫";

    private BackendServer server;

    @Before
    public void setUp() {
        server = AppHost.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theDetailsPlayButtonPlaysTheGoodsVideo() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000001");
        AppHost.tapHomeRow(main, R.id.vp_home, VIDEO_GOODS);
        Activity detail = AppHost.topActivity(main);
        assertTrue(detail instanceof GoodsDetailNewActivity);
        View play = detail.findViewById(R.id.videopaly_btn);
        // isShown is true only if the button and all its ancestors are visible.
        assertTrue(play.isShown());

        assertTrue(play.performClick());
        Activity video = AppHost.topActivity(main);
        assertTrue(video instanceof ShortVideoPlayActivity);
        // The player receives the full video URL, the stub server's base followed by the goods'
        // video path, in the ITEMVIDEOID extra.
        assertEquals(server.baseUrl() + "/video/goods-tb100001.mp4", video.getIntent().getStringExtra("ITEMVIDEOID"));
    }
}
