/*
 * Follows an author from the circle tab, then checks the follows list and that author's posts
 * page, unfollows from the list and goes back to the tab. It starts from CircleFeedTest.openCircle
 * and reaches each new screen through AppHost.topActivity, finishing each opened screen before
 * acting on the one beneath it.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Job 40: an author followed from the 发圈 tab is on 我的关注, with the author's posts; unfollowing there shows on the tab. */
@RunWith(RobolectricTestRunner.class)
public class CircleFollowTest {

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
    public void aFollowedAuthorIsListedWithPostsAndCanBeUnfollowed() throws Exception {
        Activity main = CircleFeedTest.openCircle(server);
        // the authors' row leads the posts: the newest post's author first
        assertTrue(AppHost.screen(main), AppHost.screenText(main).contains("山风"));
        // The first 关注 on screen is the one in the authors' row.
        assertTrue(AppHost.tap(main, "关注"));
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(main).contains("已关注"), 5_000));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.myCollectIv).performClick();
        // myCollectIv starts the follows screen, which is now on top.
        Activity follows = AppHost.topActivity(main);
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(follows).contains("山风"), 5_000));
        assertTrue(AppHost.screen(follows), AppHost.screenText(follows).contains("作品：2"));

        assertTrue(AppHost.tap(follows, "山风"));
        Activity posts = AppHost.topActivity(main);
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(posts).contains("收纳心得"), 5_000));
        // The posts page asked for author 10003, the author behind the tapped 山风.
        assertTrue(server.requests("/api/business/sharerange/author/listAuthorPage").get(0).body.contains("\"authorId\":10003"));
        posts.finish();

        assertTrue(AppHost.tap(follows, "已关注"));
        // Unfollowing the only followed author leaves the list empty, so its empty view shows.
        assertTrue(AppHost.pumpUntil(() -> follows.findViewById(R.id.fl_data_null).getVisibility() == View.VISIBLE, 5_000));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        follows.finish();
        // The extra 100 ms lets the tab refresh once the follows screen closes, after which the
        // tab shows no 已关注 label.
        AppHost.advance(100);
        assertFalse(AppHost.screen(main), AppHost.screenText(main).contains("已关注"));
    }
}
