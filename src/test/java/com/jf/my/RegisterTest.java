/*
 * Registers a phone that has no account. A code login through the local backend reaches the
 * invite-code step, where an unknown code is refused with a toast and the user stays logged out.
 * An existing inviter's code, typed in lower case, shows the inviter and registers the user under
 * him. The new account then goes to password setting: a too-short password and a mismatched repeat
 * each show their own error. Only a valid pair finishes the page and sends a single setPasswd
 * request.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.jf.my.user.UserSession;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.encrypt.CryptoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Job 29: a new phone registers with an inviter's code, then sets its password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * A phone with no account on the backend, so the code login leads to the invite step.
     */
    private static final String PHONE = "13900000009";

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
    public void aNewPhoneJoinsItsInviterAndSetsAPassword() throws Exception {
        Activity main = AppHost.agreeAndEnter().get();
        assertTrue(AppHost.tap(main, "登录后可享受更多专属优惠，立即登录"));
        assertTrue(AppHost.tap(main, "本机号码一键登录"));
        AppHost.type(main, R.id.et_phone, PHONE);
        assertTrue(AppHost.tap(main, "获取验证码"));
        // Both must hold before typing: the server has issued a code for the phone, and the code
        // field is on the top activity.
        assertTrue(AppHost.pumpUntil(() -> server.issuedCode(PHONE) != null
                && AppHost.topActivity(main).findViewById(R.id.et_verification_code) != null, 5_000));
        // The code is read from the server rather than fixed, so the login uses whatever code was
        // issued.
        AppHost.type(main, R.id.et_verification_code, server.issuedCode(PHONE));
        assertTrue(AppHost.tap(main, "登录"));
        assertTrue(AppHost.tap(main, "同意并登录"));
        // no account for the phone: the invite code is asked for
        assertTrue(AppHost.pumpUntil(() -> AppHost.topActivity(main).findViewById(R.id.edtInvite) != null, 5_000));

        AppHost.type(main, R.id.edtInvite, "NOPE99");
        assertTrue(AppHost.tap(main, "下一步"));
        assertTrue(AppHost.pumpUntil(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        // The refused code leaves no one logged in.
        assertFalse(LoginUtils.isLogin(main));

        // an inviter's code (any case) names the inviter; accepting registers under him
        AppHost.type(main, R.id.edtInvite, "qh2024");
        assertTrue(AppHost.tap(main, "下一步"));
        assertTrue(AppHost.pumpUntil(() -> AppHost.screen(AppHost.topActivity(main)).contains("青禾邀请你加入"), 5_000));
        assertTrue(AppHost.tap(main, "接受邀请"));
        assertTrue(AppHost.pumpUntil(() -> LoginUtils.isLogin(main), 5_000));
        assertEquals(PHONE, UserSession.getCurrentUser().getPhone());
        assertEquals("10001", UserSession.getCurrentUser().getRootPid());

        // the new account goes on to set its password: 6 to 16 characters, entered twice alike
        assertTrue(AppHost.pumpUntil(() -> AppHost.topActivity(main).findViewById(R.id.edt_password) != null, 5_000));
        // Kept before typing, so the finishing check below tests this page and not whatever is on
        // top later.
        Activity setPassword = AppHost.topActivity(main);
        // abc12 has five characters, one below the minimum of six, so errorPw shows.
        AppHost.type(main, R.id.edt_password, "abc12");
        AppHost.type(main, R.id.edt_password2, "abc12");
        assertTrue(AppHost.tap(main, "确定"));
        assertEquals(View.VISIBLE, setPassword.findViewById(R.id.errorPw).getVisibility());
        AppHost.type(main, R.id.edt_password, "abc123");
        // Both are six characters but differ in the last one, so errorRePw shows instead.
        AppHost.type(main, R.id.edt_password2, "abc124");
        assertTrue(AppHost.tap(main, "确定"));
        assertEquals(View.VISIBLE, setPassword.findViewById(R.id.errorRePw).getVisibility());
        // Only the repeat is retyped; the first field still holds abc123.
        AppHost.type(main, R.id.edt_password2, "abc123");
        assertTrue(AppHost.tap(main, "确定"));
        assertTrue(AppHost.pumpUntil(setPassword::isFinishing, 5_000));
        // The body must contain the MD5 of abc123, not the plain text, and the size check after it
        // shows that the two refused attempts sent no request.
        assertTrue(server.requests("/api/user/setPasswd").get(0).body.contains(CryptoUtil.md5("abc123")));
        assertEquals(1, server.requests("/api/user/setPasswd").size());
    }
}
