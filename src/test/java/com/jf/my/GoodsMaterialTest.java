/*
 * Checks that the material row of a goods detail opens GoodsMaterialActivity and shows the post
 * written about that goods. The expected text is read from the stub backend's own data, so the
 * test follows whatever posts that data holds.
 */
package com.jf.my;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonElement;
import com.jf.my.goods.shopping.ui.GoodsMaterialActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Job 19: a goods' material (the posts about it) from its detail. */
@RunWith(RobolectricTestRunner.class)
public class GoodsMaterialTest {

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
    public void theMaterialRowOpensThePostsOfTheGoods() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000001");
        Activity detail = AppHost.openDetail(main, "坚果", "原味每日坚果混合装750g独立小包");
        View row = detail.findViewById(R.id.rl_material);
        assertTrue(AppHost.pumpUntil(() -> row.getVisibility() == View.VISIBLE, 5_000));
        row.performClick();
        Activity material = AppHost.topActivity(main);
        assertTrue(material instanceof GoodsMaterialActivity);
        // Every post is scanned, and the content of the last one whose goodsIds include the goods
        // is kept. If none matches, content stays null and the screen check fails.
        String post = null;
        for (JsonElement e : AppHost.backendData().getAsJsonArray("circlePosts")) {
            // Matching the quoted id in the array's JSON text keeps an id that only starts with
            // the same characters from matching.
            if (e.getAsJsonObject().getAsJsonArray("goodsIds").toString().contains("\"tb100002\"")) {
                post = e.getAsJsonObject().get("content").getAsString();
            }
        }
        // Copied into an effectively final local so the wait's lambda can capture it.
        String content = post;
        assertTrue(AppHost.screen(material), AppHost.pumpUntil(() -> AppHost.screenText(material).contains(content), 5_000));
    }
}
