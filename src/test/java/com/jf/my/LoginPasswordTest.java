/*
 * Tests the password login and the forgotten-password reset for an existing phone. The phone is
 * entered on the password page and a wrong password is refused. The reset page then sends an SMS
 * code, rejects a five-character password and accepts a new one. Afterwards the old password fails
 * and the new one logs in. login is the shared step that types a password and agrees to the terms.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jf.my.Activity.ModifyPasswordActivity;
import com.jf.my.user.UserSession;
import com.jf.my.utils.LoginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Job 28: the password login, and a new password set with an SMS code when it is forgotten. */
@RunWith(RobolectricTestRunner.class)
public class LoginPasswordTest {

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
    public void aWrongPasswordIsRefusedAndANewOneSetBySmsLogsIn() throws Exception {
        Activity main = AppHost.agreeAndEnter().get();
        assertTrue(AppHost.tap(main, "登录后可享受更多专属优惠，立即登录"));
        assertTrue(AppHost.tap(main, "本机号码一键登录"));
        assertTrue(AppHost.tap(main, "密码登录"));
        AppHost.type(main, R.id.et_phone, "13800000001");
        assertTrue(AppHost.tap(main, "下一步"));
        // the phone has an account: its password is asked for
        assertTrue(AppHost.pumpUntil(() -> AppHost.screen(AppHost.topActivity(main)).contains("忘记密码"), 5_000));
        // Held so the end of the test can check that a successful login finishes it.
        Activity passwordPage = AppHost.topActivity(main);

        login(main, "wrong123");
        assertTrue(AppHost.pumpUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        assertFalse(LoginUtils.isLogin(main));

        // forgotten: a new one with the SMS code sent to the phone
        assertTrue(AppHost.tap(main, "忘记密码"));
        Activity reset = AppHost.topActivity(main);
        assertTrue(reset instanceof ModifyPasswordActivity);
        assertTrue(AppHost.tap(reset, "获取验证码"));
        assertTrue(AppHost.pumpUntil(() -> server.issuedCode("13800000001") != null, 5_000));
        AppHost.type(main, R.id.et_verification_code, server.issuedCode("13800000001"));
        // Five characters is one under the six-to-sixteen range the page demands, so it is refused
        // with a toast.
        AppHost.type(main, R.id.et_password, "12345");
        assertTrue(AppHost.tap(reset, "确定"));
        assertEquals("密码须为6-16位", ShadowToast.getTextOfLatestToast());
        AppHost.type(main, R.id.et_password, "newpass1");
        assertTrue(AppHost.tap(reset, "确定"));
        // The reset page finishing is the sign that the new password was saved.
        assertTrue(AppHost.pumpUntil(reset::isFinishing, 5_000));
        assertEquals("密码已修改，请用新密码登录", ShadowToast.getTextOfLatestToast());

        // the old password no longer works, the new one does and closes the login pages
        login(main, "qinghe123");
        assertTrue(AppHost.pumpUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        login(main, "newpass1");
        assertTrue(AppHost.pumpUntil(() -> LoginUtils.isLogin(main), 5_000));
        assertEquals("13800000001", UserSession.getCurrentUser().getPhone());
        // The password page was opened earlier and must be finishing once the login succeeds.
        assertTrue(passwordPage.isFinishing());
    }

    /** Types the password on the password page and logs in, agreeing to the terms. */
    private static void login(Activity main, String password) {
        // Clears earlier toasts so that a wait for 密码错误 cannot match a toast left by a previous
        // attempt.
        ShadowToast.reset();
        AppHost.advance(1_000); // the button ignores taps closer than a second
        AppHost.type(main, R.id.et_password, password);
        assertTrue(AppHost.tap(main, "下一步"));
        assertTrue(AppHost.tap(main, "同意并登录"));
    }
}
