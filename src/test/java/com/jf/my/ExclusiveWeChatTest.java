/*
 * Registers a new phone number through the one-key login screen, using the code the BackendServer
 * issued. It then enters an invite code, sets a password and checks the page that follows. Fields
 * are typed with main as the activity even after other screens open. Each wait checks
 * topActivity(main), so it follows whichever screen the last tap opened.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jf.my.login.ui.ExclusiveWeChatFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Job 29, its last step: after registering and setting a password, the inviter's WeChat is offered. */
@RunWith(RobolectricTestRunner.class)
public class ExclusiveWeChatTest {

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
    public void aNewUserIsOfferedTheInvitersWechat() throws Exception {
        Activity main = AppHost.agreeAndEnter().get();
        String phone = "13700000077";
        assertTrue(AppHost.tap(main, "登录后可享受更多专属优惠，立即登录") && AppHost.tap(main, "本机号码一键登录"));
        AppHost.type(main, R.id.et_phone, phone);
        AppHost.tap(main, "获取验证码");
        AppHost.pumpUntil(() -> server.issuedCode(phone) != null && AppHost.topActivity(main).findViewById(R.id.et_verification_code) != null, 5_000);
        // The code is read back from server.issuedCode, so the test never depends on a fixed
        // verification code.
        AppHost.type(main, R.id.et_verification_code, server.issuedCode(phone));
        AppHost.tap(main, "登录");
        AppHost.tap(main, "同意并登录");
        // a phone without an account is asked for the invite code of QH2024's owner, whose WeChat is qinghe_wx
        assertTrue(AppHost.screen(AppHost.topActivity(main)),
                AppHost.pumpUntil(() -> AppHost.topActivity(main).findViewById(R.id.edtInvite) != null, 5_000));
        AppHost.type(main, R.id.edtInvite, "QH2024");
        AppHost.tap(main, "下一步");
        // The tap itself is the condition, so it is retried until the 接受邀请 button can be tapped.
        assertTrue(AppHost.pumpUntil(() -> AppHost.tap(main, "接受邀请"), 5_000));
        assertTrue(AppHost.screen(AppHost.topActivity(main)),
                AppHost.pumpUntil(() -> AppHost.topActivity(main).findViewById(R.id.edt_password) != null, 5_000));
        AppHost.type(main, R.id.edt_password, "abc12345");
        AppHost.type(main, R.id.edt_password2, "abc12345");
        // Both password fields carry the same value, so the form is accepted and the next page
        // opens.
        AppHost.tap(main, "确定");

        assertTrue(AppHost.pumpUntil(() -> AppHost.topActivity(main).findViewById(R.id.text_qrcode) != null, 5_000));
        Activity page = AppHost.topActivity(main);
        assertTrue(AppHost.screen(page), AppHost.pumpUntil(() -> AppHost.screenText(page).contains("qinghe_wx"), 5_000));
        // The text_qrcode view alone does not name the page; the class of the first fragment does.
        assertEquals(ExclusiveWeChatFragment.class, ((androidx.fragment.app.FragmentActivity) page)
                .getSupportFragmentManager().getFragments().get(0).getClass());
    }
}
