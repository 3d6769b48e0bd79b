/*
 * Checks that buying from a goods detail works against a stub backend. It must show the jump
 * dialog with its notice, then fire a view intent whose data is the buy link from the coupon
 * endpoint, fetched once. The logged-in home and the detail page come from AppHost helpers.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.jf.my.Module.common.Dialog.JumpOtherAppDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Job 18: buying a goods from its detail: the jump notice, then Taobao with the user's buy link. */
@RunWith(RobolectricTestRunner.class)
public class GoodsBuyTest {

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
    public void buyingOpensTaobaoWithTheUsersLinkAfterTheJumpNotice() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000001");
        Activity detail = AppHost.openDetail(main, "坚果", "原味每日坚果混合装750g独立小包");
        detail.findViewById(R.id.btn_sweepg).performClick();
        assertTrue(AppHost.pumpUntil(() -> AppHost.showingDialog() instanceof JumpOtherAppDialog, 5_000));
        assertTrue(AppHost.screen(detail), AppHost.pumpUntil(() -> AppHost.screenText(detail).contains("正在跳转淘宝"), 5_000));
        // The view intent arrives after the notice, so it is awaited with a time limit; null means
        // none was started in time.
        Intent opened = AppHost.nextViewIntent(detail, 5_000);
        assertNotNull(opened);
        assertEquals(server.baseUrl() + "/item/tb100002?pid=10001", opened.getDataString());
        // One request to the coupon URL endpoint shows the link is fetched once per buy.
        assertEquals(1, server.requests("/api/coupon/center/getCouponUrl").size());
    }
}
