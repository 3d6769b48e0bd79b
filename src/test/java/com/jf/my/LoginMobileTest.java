/*
 * Takes the SMS-code login from the home prompt with an area code other than the default. The area
 * picker is opened from the phone page, scrolled to 中国香港, and its result is handed back by hand. A
 * number with no account then gets a code, and a wrong code is refused and cleared. The right code
 * then leads to the invite-code page while the backend still holds the code.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.login.ui.AreaCodeActivity;
import com.jf.my.utils.LoginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Job 27: the SMS code login, with another area code and a wrong code (the plain login runs in AppHost.loginBySms). */
@RunWith(RobolectricTestRunner.class)
public class LoginMobileTest {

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
    public void aHongKongNumberGetsItsCodeAndAWrongCodeIsRefused() throws Exception {
        Activity main = AppHost.agreeAndEnter().get();
        assertTrue(AppHost.tap(main, "登录后可享受更多专属优惠，立即登录"));
        assertTrue(AppHost.tap(main, "本机号码一键登录"));
        // Kept so the picker's result can be delivered to this page later.
        Activity phonePage = AppHost.topActivity(main);

        // the area codes come from the backend; the one picked goes back to the phone page
        assertTrue(AppHost.tap(main, "+86"));
        Activity areas = AppHost.topActivity(main);
        assertTrue(areas instanceof AreaCodeActivity);
        // The list is filled from the backend; an entry is awaited before scrolling.
        assertTrue(AppHost.pumpUntil(() -> AppHost.screen(areas).contains("澳大利亚"), 5_000));
        RecyclerView list = areas.findViewById(R.id.recycler_view);
        list.scrollBy(0, 2 * list.getHeight()); // a swipe to the last group
        AppHost.advance(100);
        assertTrue(AppHost.tap(areas, "中国香港"));
        assertTrue(areas.isFinishing());
        // Robolectric does not return a finished activity's result to its caller by itself, so the
        // picker's result code and intent are delivered to the phone page here.
        shadowOf(phonePage).receiveResult(areas.getIntent(), shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        assertEquals("+852", ((TextView) phonePage.findViewById(R.id.tv_area_code)).getText().toString());

        // an eight-digit number is a phone there; it has no account, so the code is sent at once
        AppHost.type(main, R.id.et_phone, "51234567");
        assertTrue(AppHost.tap(main, "获取验证码"));
        // Both conditions must hold: the backend has issued a code, and the code page is on top.
        assertTrue(AppHost.pumpUntil(() -> server.issuedCode("51234567") != null
                && AppHost.topActivity(main).findViewById(R.id.et_verification_code) != null, 5_000));
        // The send-code request body must carry the area code 852 chosen above.
        assertTrue(server.requests("/api/user/sendCode").get(0).body.contains("852"));
        Activity codePage = AppHost.topActivity(main);
        assertTrue(AppHost.screen(codePage), AppHost.screen(codePage).contains("验证码已发送至 +852 51234567"));

        // a wrong code: the server refuses it and the box is emptied for another try
        String wrong = server.issuedCode("51234567").equals("000000") ? "111111" : "000000";
        AppHost.type(main, R.id.et_verification_code, wrong);
        assertTrue(AppHost.tap(main, "登录"));
        assertTrue(AppHost.tap(main, "同意并登录"));
        assertTrue(AppHost.pumpUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        // The empty box shows that the page cleared the refused code for another try.
        assertEquals("", ((TextView) codePage.findViewById(R.id.et_verification_code)).getText().toString());
        assertFalse(LoginUtils.isLogin(main));

        // the right code for a number without an account asks for an invite code
        AppHost.type(main, R.id.et_verification_code, server.issuedCode("51234567"));
        assertTrue(AppHost.tap(main, "登录"));
        assertTrue(AppHost.tap(main, "同意并登录"));
        assertTrue(AppHost.pumpUntil(() -> AppHost.topActivity(main).findViewById(R.id.edtInvite) != null, 5_000));
        // Index 1 is the second login request, the one made with the right code; its body also
        // carries 852.
        assertTrue(server.requests("/api/user/login/vercode").get(1).body.contains("852"));
        assertNotNull(server.issuedCode("51234567")); // not used up: the registration still needs it
    }
}
