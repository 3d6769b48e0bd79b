/*
 * Logs a user in, opens the mine tab and taps its order-details entry, then checks that the top
 * activity is the Flutter container opened on the /orderDetails route.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.idlefish.flutterboost.containers.MyBoostFlutterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Job 33: the mine tab's 订单明细 opens the Flutter order page. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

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
    public void orderDetailsOpensTheFlutterOrderPage() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000001");
        AppHost.tap(main, "我的");
        // The result is not asserted: this waits up to 5 seconds for the mine tab to show 128.50
        // before scrolling, and the scrollAndTap check below still fails if the entry never
        // appears.
        AppHost.pumpUntil(() -> AppHost.screenText(main).contains("128.50"), 5_000);
        assertTrue(MineTabTest.scrollAndTap(main, "订单明细"));
        // The cast two lines down relies on the class check just before it.
        Activity page = AppHost.topActivity(main);
        assertEquals(MyBoostFlutterActivity.class, page.getClass());
        assertEquals("/orderDetails", ((MyBoostFlutterActivity) page).getContainerUrl());
    }
}
