/*
 * Checks the home tab's new-user module against a fresh local backend, started in setUp and
 * stopped in tearDown. After the user agrees and enters, the test waits for the module view and
 * reads the screen text for two goods with their prices. It then clicks the module and checks the
 * url of the activity it starts.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;

/** Job 11: the new-user module of the home tab: the cheapest goods at their first-order price. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NewUserGoodsTest {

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
    public void theCheapestGoodsShowAtTheirFirstOrderPriceAndOpenTheWelfarePage() throws Exception {
        Activity main = AppHost.agreeAndEnter().get();
        // The module view may not exist yet when the activity is returned, so the test pumps up to
        // 10 seconds until it does and fails if it never appears.
        assertTrue(AppHost.pumpUntil(() -> main.findViewById(R.id.rl_new_user) != null, 10_000));
        String module = AppHost.screen(main);
        // price after coupon less the module's first-order subsidy of 10.00
        assertTrue(module, module.contains("手机支架桌面懒人支架可调节") && module.contains("2.9"));
        assertTrue(module, module.contains("纯棉T恤女短袖夏季学生宽松上衣") && module.contains("9.9"));
        main.findViewById(R.id.rl_new_user).performClick();
        // The expected url is built on server.baseUrl(), so it follows the running backend's
        // address rather than a fixed host; getNextStartedActivity also takes that intent off the
        // queue.
        assertEquals(server.baseUrl() + "/h5/newcomer", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }
}
