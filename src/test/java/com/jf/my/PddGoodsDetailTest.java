/*
 * Follows a user whose Pinduoduo account is bound from the search results' 拼多多 tab to a goods
 * detail, then presses buy twice. With no app handling the pinduoduo scheme, buy opens
 * ShowWebActivity with the item's web url. After a shadow package manager entry for that scheme is
 * added, the same press fires a VIEW intent whose data wraps the same web url. Both checks share
 * that url, so the two buy paths must agree on it.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.goods.shopping.ui.CommonGoodsDetailNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubs.backend.BackendServer;

/** Jobs 17 and 18: a Pinduoduo goods' detail for a user whose Pinduoduo account is bound, and its buy jump to the web page or the app. */
@RunWith(RobolectricTestRunner.class)
public class PddGoodsDetailTest {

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
    public void aPddGoodsOfTheSearchOpensItsDetailAndBuyingOpensPinduoduo() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000004");
        Activity results = AppHost.search(main, "T恤");
        showTab(results, "拼多多");
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(results).contains("纯棉T恤女短袖夏季学生宽松上衣"), 5_000));
        assertTrue(AppHost.tap(results, "纯棉T恤女短袖夏季学生宽松上衣"));
        Activity detail = AppHost.topActivity(main);
        assertTrue(detail instanceof CommonGoodsDetailNewActivity);
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(detail).contains("纯棉T恤女短袖夏季学生宽松上衣"), 5_000));
        // The screen dump is the failure message, so a missing monthly-sales text shows what was
        // on screen.
        assertTrue(AppHost.screen(detail), AppHost.screenText(detail).contains("月销5.3万"));

        // without the Pinduoduo app, the buy link opens as a web page after the jump notice
        detail.findViewById(R.id.btn_sweepg).performClick();
        // A one-element array lets the lambda keep the activity it found, because a lambda can
        // only capture effectively final locals.
        Activity[] page = new Activity[1];
        assertTrue(AppHost.pumpUntil(() -> (page[0] = AppHost.topActivity(main)) instanceof ShowWebActivity, 5_000));
        String web = server.baseUrl() + "/item/pdd100001?pid=10004";
        assertEquals(web, page[0].getIntent().getStringExtra("url"));

        // with the Pinduoduo app, buying opens the app's link of the same page
        page[0].finish();
        // Registered before the second press, so that an activity resolves for the pinduoduo
        // scheme when buy is pressed again.
        installPinduoduo();
        AppHost.advance(1_100);
        detail.findViewById(R.id.btn_sweepg).performClick();
        Intent opened = AppHost.nextViewIntent(detail, 5_000);
        // The null check fails the test before the data comparison if no VIEW intent was started
        // within the 5 seconds.
        assertNotNull(opened);
        // URLEncoder escapes the web url inside the app link's url parameter, so ':' becomes %3A,
        // '/' becomes %2F, '?' becomes %3F and '=' becomes %3D.
        assertEquals("pinduoduo://com.xunmeng.pinduoduo/h5.html?url=" + URLEncoder.encode(web, StandardCharsets.UTF_8), opened.getDataString());
    }

    /** The Pinduoduo app, which opens its own links. */
    private static void installPinduoduo() {
        // The package manager only knows the component after addActivityIfNotPresent; the filter
        // then makes VIEW intents with the pinduoduo scheme resolve to it.
        ComponentName app = new ComponentName("com.xunmeng.pinduoduo", "com.xunmeng.pinduoduo.LinkActivity");
        shadowOf(AppHost.context().getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        // CATEGORY_DEFAULT is needed because implicit intents passed to startActivity only match
        // filters that declare it.
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("pinduoduo");
        shadowOf(AppHost.context().getPackageManager()).addIntentFilterForActivity(app, links);
    }

    /** Taps the tab; the host draws a frame, which runs the pager's scroll to the page. */
    private static void showTab(Activity activity, String title) {
        assertTrue(AppHost.tap(activity, title));
        AppHost.advance(600);
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        AppHost.advance(50);
    }
}
