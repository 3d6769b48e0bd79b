package com.jf.my;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Job 13: a keyword's results per platform, each in its tab, for a visitor who logs in on the way. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsTest {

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
    public void theResultsOfEachPlatformShowInTheirTabsThePddTabForABoundUser() throws Exception {
        // an error nothing catches ends the app, as on a device
        Throwable[] crash = new Throwable[1];
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        Activity main = AppHost.agreeAndEnter().get();
        Activity results = AppHost.search(main, "T恤");
        assertTrue(AppHost.pumpUntil(() -> AppHost.screen(results).contains("夏季纯棉短袖T恤女宽松百搭打底衫"), 5_000));
        assertFalse(AppHost.screen(results).contains("纯棉短袖T恤男圆领净色基础款"));

        showTab(results, "京东");
        assertTrue(AppHost.screen(results), AppHost.pumpUntil(() -> AppHost.screen(results).contains("纯棉短袖T恤男圆领净色基础款"), 5_000));
        assertFalse(AppHost.screen(results).contains("夏季纯棉短袖T恤女宽松百搭打底衫"));

        // a visitor logs in from the Pinduoduo tab (the 全部 tab, never shown, loads when it shows)
        showTab(results, "拼多多");
        assertTrue(AppHost.screen(results), AppHost.pumpUntil(() -> AppHost.screenText(results).contains("由于您未登录"), 5_000));
        AppHost.loginBySms(main, results, server, "前往登录", "13800000004");
        PddAuthTest.comeBackTo(results);

        // this user's Pinduoduo account is bound: the tab shows its goods, no authorisation prompt
        assertTrue(AppHost.screen(results), AppHost.pumpUntil(() -> AppHost.screen(results).contains("纯棉T恤女短袖夏季学生宽松上衣"), 5_000));
        assertFalse(AppHost.screen(results).contains("前往授权"));
        assertTrue(server.requests("/api/goods/center/search").stream().anyMatch(c -> c.body.contains("\"itemSource\":5")));

        // all platforms together, by platform, and no authorisation banner for him
        showTab(results, "全部");
        assertTrue(AppHost.pumpUntil(() -> results.findViewById(R.id.tv_platform) != null && results.findViewById(R.id.tv_platform).isShown(), 5_000));
        assertFalse(AppHost.screen(results), AppHost.screenText(results).contains("前往授权"));
        assertNull(String.valueOf(crash[0]), crash[0]);
    }

    @Test
    public void aKeywordWithoutGoodsOffersGuessesWhoseFailedNextPageEndsTheList() throws Exception {
        Activity main = AppHost.agreeAndEnter().get();
        Activity results = AppHost.search(main, "没有这种商品");
        assertTrue(AppHost.screen(results), AppHost.pumpUntil(() -> AppHost.screen(results).contains("为你推荐")
                && AppHost.screen(results).contains("补水保湿面膜20片装温和清爽"), 5_000));

        // the next page can't be had: the list says it ends instead of loading for ever
        server.stop();
        RecyclerView list = AppHost.shownList(results.getWindow().getDecorView(), LRecyclerView.class);
        assertTrue(AppHost.pumpUntil(() -> {
            list.scrollBy(0, list.getHeight());
            return AppHost.screen(results).contains("没有更多了");
        }, 10_000));
    }

    /** Taps the platform tab; the host draws a frame, which runs the pager's scroll to the page. */
    private static void showTab(Activity results, String title) {
        assertTrue(AppHost.tap(results, title));
        AppHost.advance(600);
        results.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        AppHost.advance(50);
    }
}
