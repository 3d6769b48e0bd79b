/*
 * Searches the circle's posts for one word, then collects a found post and copies its goods
 * command, checking the requests the server recorded. The search screen is opened from the tab's
 * search icon and stays on top for every step.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Job 41: the 发圈 tab's search finds posts by their words; the found posts act as the feed's do. */
@RunWith(RobolectricTestRunner.class)
public class CircleSearchActionsTest {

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
    public void theFoundPostsAreCollectedAndTheirGoodsCommandsCopied() throws Exception {
        Activity main = CircleFeedTest.openCircle(server);
        main.findViewById(R.id.iv_search).performClick();
        Activity search = AppHost.topActivity(main);
        AppHost.type(search, R.id.search_et, "零食");
        assertTrue(AppHost.tap(search, "搜索"));
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(search).contains("零食推荐"), 5_000));
        // The word narrows the results: the tab's other post is not among them.
        assertTrue(AppHost.screen(search), !AppHost.screenText(search).contains("收纳心得"));

        assertTrue(AppHost.tap(search, "种草"));
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(search).contains("已种草"), 5_000));
        // The collect request names the found post by rangId 2.
        assertEquals("{\"rangId\":\"2\"}", server.requests("/api/business/sharerange/collection/addShareRangCollection").get(0).body);

        // the post's one goods: its command is made and copied
        assertTrue(AppHost.tap(search, "复制口令"));
        assertTrue(AppHost.pumpUntil(() -> "淘口令复制成功".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        // The command must be only digits and capital letters between two ￥ signs; on failure the
        // clipboard text is shown.
        assertTrue(ShareMoneyTest.clipboard(), ShareMoneyTest.clipboard().matches("￥[0-9A-Z]+￥"));
        // The command is generated by the server for the goods' source id.
        assertTrue(server.requests("/api/coupon/center/getGenerate").get(0).body.contains("\"itemSourceId\":\"tb100002\""));
    }
}
