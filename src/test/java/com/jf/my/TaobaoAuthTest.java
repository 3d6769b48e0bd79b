/*
 * Walks a user who still needs Taobao authorisation through AuthorDialog on a goods detail's buy
 * button. 取消 must open the config's guide page. Confirming with a token the backend does not
 * accept must show the expired toast. Confirming with a valid token must report 授权成功, clear the
 * home prompt and let the next buy tap show JumpOtherAppDialog. The Taobao SDK test hooks are set
 * during the test and cleared after it.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.alibclogin.AlibcLogin;
import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.Module.common.Dialog.AuthorDialog;
import com.jf.my.Module.common.Dialog.JumpOtherAppDialog;
import com.randy.alibcextend.auth.TopAuth;

import org.robolectric.shadows.ShadowToast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Job 55, Taobao: a user who needs Taobao authorisation goes through the app's AuthorDialog and its callback; the home's prompt then goes. */
@RunWith(RobolectricTestRunner.class)
public class TaobaoAuthTest {

    /** The home's prompt while the user still needs the authorisation. */
    private static final String HOME_PROMPT = "完成授权后下单可获得收益，去授权";

    private BackendServer server;

    @Before
    public void setUp() {
        server = AppHost.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @After
    public void noTaobaoAccount() {
        AlibcLogin.setTestAccount(null, null);
        TopAuth.setTestAccessToken(null);
    }

    @Test
    public void aUserWhoNeedsTaobaoAuthorisationAuthorisesFromTheBuyButtonThenBuys() throws Exception {
        // This login's user needs authorisation in the backend data, which the home prompt
        // confirms before the detail is opened.
        Activity main = AppHost.loggedInHome(server, "13800000004");
        assertTrue(AppHost.screen(main), AppHost.pumpUntil(() -> AppHost.screenText(main).contains(HOME_PROMPT), 5_000));
        Activity detail = AppHost.openDetail(main, "坚果", "原味每日坚果混合装750g独立小包");
        // A Taobao account is set before the buy tap so that the dialog's confirm path has a login
        // to use.
        AlibcLogin.setTestAccount("tb-open-hemiao", "禾苗");

        // 取消 shows the explanation page of the config
        detail.findViewById(R.id.btn_sweepg).performClick();
        // While the user is unauthorised, the buy button shows AuthorDialog instead of going on to
        // buy.
        assertTrue(AppHost.pumpUntil(() -> AppHost.showingDialog() instanceof AuthorDialog, 5_000));
        assertTrue(AppHost.tap(detail, "取消"));
        Activity[] guide = new Activity[1];
        assertTrue(AppHost.pumpUntil(() -> (guide[0] = AppHost.topActivity(main)) instanceof ShowWebActivity, 5_000));
        String config = AppHost.backendData().getAsJsonObject("config").get("TAOBAO_TO_GRANT_AUTHORIZATION").getAsString();
        // The config URL contains a {base} placeholder that the app replaces with the server's
        // base URL; the guide page receives the result in its url extra.
        assertEquals(config.replace("{base}", server.baseUrl()), guide[0].getIntent().getStringExtra("url"));
        guide[0].finish();

        // a token Taobao did not issue authorises nothing
        TopAuth.setTestAccessToken("tb-access-unknown");
        detail.findViewById(R.id.btn_sweepg).performClick();
        assertTrue(AppHost.pumpUntil(() -> AppHost.showingDialog() instanceof AuthorDialog, 5_000));
        assertTrue(AppHost.tap(detail, "确定"));
        // The backend does not accept this token, and the app answers with the
        // expired-authorisation toast.
        assertTrue(AppHost.pumpUntil(() -> "淘宝授权已失效，请重新授权".equals(ShadowToast.getTextOfLatestToast()), 5_000));

        // Taobao's token authorises the user: the next tap buys
        TopAuth.setTestAccessToken("tb-access-hemiao");
        detail.findViewById(R.id.btn_sweepg).performClick();
        assertTrue(AppHost.pumpUntil(() -> AppHost.showingDialog() instanceof AuthorDialog, 5_000));
        assertTrue(AppHost.tap(detail, "确定"));
        assertTrue(AppHost.pumpUntil(() -> "授权成功".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        // Two callbacks were made, the refused one and this one, so each confirm sends exactly one
        // appCallback request.
        assertEquals(2, server.requests("/api/user/auth/appCallback").size());
        // Success must also refresh the home screen, whose prompt disappears once the user counts
        // as authorised.
        assertTrue(AppHost.screen(main), AppHost.pumpUntil(() -> !AppHost.screenText(main).contains(HOME_PROMPT), 5_000));
        detail.findViewById(R.id.btn_sweepg).performClick();
        // After authorisation the same button leads to JumpOtherAppDialog instead of AuthorDialog.
        assertTrue(AppHost.pumpUntil(() -> AppHost.showingDialog() instanceof JumpOtherAppDialog, 5_000));
    }
}
