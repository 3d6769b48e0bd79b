/*
 * Opens a goods detail through ShareMoneyTest.openDetail and releases it as the user's circle
 * post. Publishing without a category is refused with a toast. After a category is chosen and text
 * is typed, one save request names the goods, the category and the text, and the page closes. A
 * second release of the same goods gets the server's toast while the detail stays on top.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jf.my.circle.ui.ReleaseGoodsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Job 42: a goods detail is released as the user's own circle post, once, for review. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseGoodsTest {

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
    public void aGoodsIsReleasedToACategoryOnce() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000001");
        Activity detail = ShareMoneyTest.openDetail(main);
        detail.findViewById(R.id.iv_release_goods).performClick();
        assertTrue(AppHost.pumpUntil(() -> AppHost.topActivity(main) instanceof ReleaseGoodsActivity, 5_000));
        Activity release = AppHost.topActivity(main);
        // Waiting for a category name means the category list has loaded before 发布 is tapped.
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(release).contains("家居"), 5_000));
        // no category chosen yet
        assertTrue(AppHost.tap(release, "发布"));
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());

        assertTrue(AppHost.tap(release, "美食"));
        AppHost.type(release, R.id.et_release_content, "办公室囤货首选");
        assertTrue(AppHost.tap(release, "发布"));
        assertTrue(AppHost.pumpUntil(release::isFinishing, 5_000));
        assertEquals("发布成功，审核通过后将展示在发圈", ShadowToast.getTextOfLatestToast());
        // The first recorded request to the save endpoint is parsed as JSON; get(0) throws if no
        // request was sent.
        JsonObject saved = JsonParser.parseString(server.requests("/api/business/sharerange/save/user/application").get(0).body).getAsJsonObject();
        assertEquals("tb100002", saved.get("itemId").getAsString());
        // Category id 2 is the value sent after tapping 美食.
        assertEquals(2, saved.get("categoryId").getAsInt());
        assertEquals("办公室囤货首选", saved.get("content").getAsString());

        // the same goods again: the server's answer, no second release page
        detail.findViewById(R.id.iv_release_goods).performClick();
        assertTrue(AppHost.pumpUntil(() -> "该商品已发布，正在审核中".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        // Activity does not override equals, so this checks that the same detail instance is still
        // on top and no release page started above it.
        assertEquals(detail, AppHost.topActivity(main));
    }
}
