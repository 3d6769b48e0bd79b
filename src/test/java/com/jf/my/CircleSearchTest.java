/*
 * Checks the circle's search in three rounds on one search screen. An empty box searches the hint
 * word, a typed word finds only matching posts, and a word with no match shows the empty view. No
 * login is needed: the app is entered after agreeing to its terms.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Job 41: the circle's search over the posts, its hot word as the hint. */
@RunWith(RobolectricTestRunner.class)
public class CircleSearchTest {

    /**
     * The post texts that the T恤 search and the 收纳 search each expect to find.
     */
    private static final String TSHIRT_POST = "夏天必备的纯棉T恤，券后只要19.9元。";
    private static final String BOX_POST = "三层收纳箱，衣柜一下子整齐了。";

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
    public void wordsFindTheirPostsAndAnEmptyBoxSearchesTheHotWord() throws Exception {
        Activity main = AppHost.agreeAndEnter().get();
        assertTrue(AppHost.tap(main, "发圈"));
        main.findViewById(R.id.iv_search).performClick();
        Activity search = AppHost.topActivity(main);
        TextView box = search.findViewById(R.id.search_et);
        // The hint is the hot word from the server, which arrives after the screen opens.
        assertTrue(AppHost.pumpUntil(() -> "T恤".contentEquals(box.getHint()), 5_000));

        assertTrue(AppHost.tap(search, "搜索"));
        assertTrue(AppHost.pumpUntil(() -> AppHost.screen(search).contains(TSHIRT_POST), 5_000));
        // Searching with an empty box fills the box with the hint word.
        assertEquals("T恤", box.getText().toString());

        AppHost.type(main, R.id.search_et, "收纳");
        assertTrue(AppHost.tap(search, "搜索"));
        assertTrue(AppHost.pumpUntil(() -> AppHost.screen(search).contains(BOX_POST), 5_000));
        // Each search replaces the earlier results instead of adding to them.
        assertFalse(AppHost.screen(search).contains(TSHIRT_POST));

        AppHost.type(main, R.id.search_et, "不存在的词");
        assertTrue(AppHost.tap(search, "搜索"));
        assertTrue(AppHost.pumpUntil(() -> search.findViewById(R.id.tv_circle_empty).getVisibility() == View.VISIBLE, 5_000));
        // The earlier results are cleared when nothing matches.
        assertFalse(AppHost.screen(search).contains(BOX_POST));
    }
}
