/*
 * Runs the home dialog queue from saved preferences where earlier consents are recorded but the
 * permission consent is not. After launch the clock moves 4 s and the permission dialog must show;
 * agreeing stores status "1" and lets the red-package dialog follow. A newcomer's SMS login then
 * queues the guess-you-like dialog with a goods from the backend. Closing it brings the new-user
 * bonus dialog, whose image is fetched from the server. Each dialog shows only after the previous
 * one is handled, so the steps must run in this order.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jf.my.Module.common.Dialog.AgreementPermissionDialog;
import com.jf.my.Module.common.Dialog.NewUserBonusDialog;
import com.jf.my.main.ui.dialog.HomeRedPackageDialog;
import com.jf.my.utils.SharedPrefsUtils;
import com.jf.my.view.GuessYouLikeGoodsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * Job 3: the permission notice, the goods a logged-in user may like and a newcomer's guide video
 * of the start-up data, through the home dialog queue.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePopupQueueTest {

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
    public void thePermissionNoticeThenAfterANewcomersLoginTheGoodsHeMayLikeAndTheGuideVideo() throws Exception {
        // an install that recorded the privacy consent and the agreement, but no permission consent
        SharedPrefsUtils.saveValue(AppHost.context(), "miyuan_PRIVACY_POLICY6510", "1");
        SharedPrefsUtils.saveValue(AppHost.context(), "miyuan_AGREEMENT_SAVE_STATUS", "3");
        Activity main = AppHost.launch().get();
        AppHost.advance(4_000);
        assertTrue(AppHost.pumpUntil(() -> AppHost.showingDialog() instanceof AgreementPermissionDialog, 10_000));
        assertTrue(AppHost.screen(main), AppHost.pumpUntil(() -> AppHost.screen(main).contains("存储权限")
                && AppHost.screen(main).contains("用于识别您复制的商品链接，为您查找优惠。"), 5_000));
        assertTrue(AppHost.tap(main, "同意"));
        assertEquals("1", SharedPrefsUtils.getValue(main, "miyuan_PERMISSION_SAVE_STATUS", "0"));
        assertTrue(AppHost.pumpUntil(() -> AppHost.showingDialog() instanceof HomeRedPackageDialog, 5_000));
        // The red-package dialog is dismissed directly, so the queue is clear before the login.
        AppHost.showingDialog().dismiss();

        AppHost.loginBySms(main, server, "登录后可享受更多专属优惠，立即登录", "13800000002");
        assertTrue(AppHost.pumpUntil(() -> AppHost.showingDialog() instanceof GuessYouLikeGoodsDialog, 5_000));
        assertTrue(AppHost.screen(main), AppHost.pumpUntil(() -> AppHost.screen(main).contains("原味每日坚果混合装750g独立小包")
                && AppHost.screen(main).contains("来源：淘宝"), 5_000));
        AppHost.showingDialog().findViewById(R.id.closeLay).performClick();
        // the newcomer's gift of the start-up data (type "60") is the guide video
        assertTrue(AppHost.pumpUntil(() -> AppHost.showingDialog() instanceof NewUserBonusDialog, 5_000));
        // A request for the popup image shows the bonus dialog loaded its picture from the server.
        assertTrue(AppHost.pumpUntil(() -> !server.requests("/img/popup-503.png").isEmpty(), 5_000));
    }
}
