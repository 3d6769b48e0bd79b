/*
 * Opens 我的收益 from the 我的 tab of a logged-in home and checks the amounts shown for today and then
 * on one platform's detail page. Amounts are compared as whole screen strings such as "¥3.50", so
 * the ¥ sign and the two decimals are part of what is tested. The last step counts how often
 * "¥2.30" appears before and after a tap. That count tells hiding one amount apart from hiding all
 * of them.
 */
package com.jf.my;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import stubs.backend.BackendServer;

/** Job 37: 我的收益 shows the earnings of each period and platform as amounts, and a platform's detail. */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {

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
    public void theEarningsPageShowsThePeriodsAndAPlatformsDetail() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000001");
        AppHost.tap(main, "我的");
        // The result is not asserted; the wait only lets the 我的 page load before its link is
        // tapped.
        AppHost.pumpUntil(() -> AppHost.screenText(main).contains("128.50"), 5_000);
        assertTrue(AppHost.tap(main, "我的收益 >"));
        Activity earnings = AppHost.topActivity(main);
        // today: the user's orders of Taobao (2.30) and PDD (1.20), none settled (¥0); all valid orders 20.00
        assertTrue(AppHost.screen(earnings), AppHost.pumpUntil(() -> AppHost.screenText(earnings).contains("¥3.50"), 5_000));
        List<String> today = AppHost.screenText(earnings);
        assertTrue(today.toString(), today.contains("累计收益 ¥20.00") && today.contains("¥2.30") && today.contains("¥0"));
        // The strings are joined before the search, so 元券 is caught even inside a longer text and
        // not only as a whole entry.
        assertFalse(today.toString(), String.join(",", today).contains("元券"));

        // a platform's row opens its detail over the four periods
        assertTrue(AppHost.tap(earnings, "淘宝"));
        Activity detail = AppHost.topActivity(main);
        assertTrue(AppHost.screen(detail), AppHost.pumpUntil(() -> AppHost.screenText(detail).contains("渠道说明")
                && AppHost.screenText(detail).contains("¥2.30") && AppHost.screenText(detail).contains("今日"), 5_000));

        // a tap hides an amount behind 已隐藏, the next brings it back
        int shown = Collections.frequency(AppHost.screenText(detail), "¥2.30");
        assertTrue(AppHost.tap(detail, "¥2.30"));
        // After one tap, exactly one "¥2.30" must be gone, so shown minus one remain while 已隐藏 is
        // visible.
        assertTrue(AppHost.screen(detail), AppHost.pumpUntil(() -> AppHost.screenText(detail).contains("已隐藏")
                && Collections.frequency(AppHost.screenText(detail), "¥2.30") == shown - 1, 5_000));
        assertTrue(AppHost.tap(detail, "已隐藏"));
        assertTrue(AppHost.screen(detail), AppHost.pumpUntil(() -> !AppHost.screenText(detail).contains("已隐藏")
                && Collections.frequency(AppHost.screenText(detail), "¥2.30") == shown, 5_000));
    }
}
