/*
 * Checks that tapping the women's wear tab of the home top nav moves the home ViewPager to page 1
 * and fills it with that category's goods from the recommend endpoint. The test runs on a 360 by
 * 2000 dp screen, so more rows are laid out at once. The host draws no frames, so the wait calls
 * computeScroll itself until the pager rests one width across. The page must then show the three
 * category goods and none of another category.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.backend.BackendServer;

/** Job 8: a top-nav category page of the home tab lists the goods of its category. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeCategoryPageTest {

    private static final String GOODS = "/api/proxy/homepage/new/recommend/goods/list";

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
    public void theWomensWearTabListsTheGoodsOfItsCategory() throws Exception {
        Activity main = AppHost.agreeAndEnter().get();
        assertTrue(AppHost.pumpUntil(() -> AppHost.screen(main).contains("女装"), 10_000));
        assertTrue(AppHost.tap(main, "女装"));
        ViewPager pages = main.findViewById(R.id.vp_home);
        assertEquals(1, pages.getCurrentItem());
        // the host draws no frames: the pager's smooth scroll to the page is stepped as drawing would
        assertTrue(AppHost.pumpUntil(() -> {
            pages.computeScroll();
            // Page 1 rests at a scroll offset of one page width; for example, a pager 360 px wide
            // sits at scrollX 360.
            return pages.getScrollX() == pages.getWidth();
        }, 5_000));
        assertTrue(AppHost.screen(main), AppHost.pumpUntil(() -> AppHost.screen(main).contains("法式碎花连衣裙女夏收腰显瘦"), 10_000));
        List<BackendServer.Call> calls = server.requests(GOODS);
        // Only the last request is checked, since earlier calls to the same path may have loaded
        // other pages.
        assertTrue(calls.get(calls.size() - 1).body, calls.get(calls.size() - 1).body.contains("\"categoryId\":\"1\""));
        String page = AppHost.screen(main);
        for (String title : new String[]{"夏季纯棉短袖T恤女宽松百搭打底衫", "纯棉短袖T恤男圆领净色基础款", "纯棉T恤女短袖夏季学生宽松上衣"}) {
            assertTrue(title, page.contains(title));
        }
        // goods of the other categories are on the other pages only
        assertFalse(page, page.contains("蓝牙耳机入耳式无线降噪长续航"));
    }
}
