package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.login.ui.LoginSinglePaneActivity;
import com.jf.my.user.UserSession;
import com.jf.my.utils.LoginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.sharesdk.wechat.friends.Wechat;
import stubs.backend.BackendServer;

/** Job 26: the login entry, with the carrier's one-key login and the WeChat login. */
@RunWith(RobolectricTestRunner.class)
public class LoginMainTest {

    private static final String PROMPT = "登录后可享受更多专属优惠，立即登录";

    private BackendServer server;

    @Before
    public void setUp() {
        server = AppHost.startBackend();
    }

    @After
    public void tearDown() {
        JVerificationInterface.setTestLoginToken(null);
        Wechat.setTestAccount(null, null, null);
        server.stop();
    }

    @Test
    public void oneKeyAndWechatLoginsAndWhereTheyFallBackTo() throws Exception {
        Activity main = AppHost.agreeAndEnter().get();

        // the carrier knows this device's phone: the prompt logs in at once
        JVerificationInterface.setTestLoginToken("jv-token-13800000001");
        assertTrue(AppHost.tap(main, PROMPT));
        assertTrue(AppHost.pumpUntil(() -> LoginUtils.isLogin(main), 5_000));
        assertEquals("13800000001", UserSession.getCurrentUser().getPhone());
        assertTrue(server.requests("/api/user/oneKeyVerifyPhoneToLogin").get(0).body.contains("jv-token-13800000001"));
        assertEquals(main, AppHost.topActivity(main));
        LoginUtils.logout(true);
        AppHost.pumpUntil(() -> false, 500);

        // the carrier can't tell the phone: no login, the login page instead
        JVerificationInterface.setTestLoginToken(null);
        Activity login = openLoginPage(main);
        assertFalse(LoginUtils.isLogin(main));

        // WeChat login needs the WeChat app
        login.findViewById(R.id.cl_wechat_login).performClick();
        assertEquals(main.getString(R.string.please_install_wechat_app), ShadowToast.getTextOfLatestToast());
        PackageInfo wechatApp = new PackageInfo();
        wechatApp.packageName = "com.tencent.mm";
        shadowOf(main.getPackageManager()).installPackage(wechatApp);

        // a WeChat account bound to no phone goes on to the phone login that binds it
        Wechat.setTestAccount("wx-openid-new", "新朋友", "");
        AppHost.advance(1_000); // the WeChat button ignores taps closer than a second
        login.findViewById(R.id.cl_wechat_login).performClick();
        assertTrue(AppHost.tap(main, "同意并登录"));
        assertTrue(AppHost.pumpUntil(() -> AppHost.screen(AppHost.topActivity(main)).contains("获取验证码"), 10_000));
        assertTrue(server.requests("/api/user/login/wechat").get(0).body.contains("wx-openid-new"));
        assertFalse(LoginUtils.isLogin(main));

        // a Hong Kong number without an account registers it under the inviter, with its area code
        Activity phonePage = AppHost.topActivity(main);
        assertTrue(AppHost.tap(main, "+86"));
        Activity areas = AppHost.topActivity(main);
        assertTrue(AppHost.pumpUntil(() -> AppHost.screen(areas).contains("澳大利亚"), 5_000));
        RecyclerView list = areas.findViewById(R.id.recycler_view);
        list.scrollBy(0, 2 * list.getHeight());
        AppHost.advance(100);
        assertTrue(AppHost.tap(areas, "中国香港"));
        shadowOf(phonePage).receiveResult(areas.getIntent(), shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        AppHost.type(main, R.id.et_phone, "51234567");
        assertTrue(AppHost.tap(main, "获取验证码"));
        assertTrue(AppHost.pumpUntil(() -> server.issuedCode("51234567") != null
                && AppHost.topActivity(main).findViewById(R.id.et_verification_code) != null, 5_000));
        AppHost.type(main, R.id.et_verification_code, server.issuedCode("51234567"));
        assertTrue(AppHost.tap(main, "登录"));
        AppHost.tap(main, "同意并登录");
        assertTrue(AppHost.pumpUntil(() -> AppHost.topActivity(main).findViewById(R.id.edtInvite) != null, 5_000));
        AppHost.type(main, R.id.edtInvite, "QH2024");
        assertTrue(AppHost.tap(main, "下一步"));
        assertTrue(AppHost.pumpUntil(() -> AppHost.screen(AppHost.topActivity(main)).contains("青禾邀请你加入"), 5_000));
        assertTrue(AppHost.tap(main, "接受邀请"));
        assertTrue(ShadowToast.getTextOfLatestToast(), AppHost.pumpUntil(() -> LoginUtils.isLogin(main), 5_000));
        assertEquals("51234567", UserSession.getCurrentUser().getPhone());
        assertTrue(server.requests("/api/user/wechatRegister").get(1).body.contains("852"));
        AppHost.topActivity(main).finish(); // the new account's password page
        LoginUtils.logout(true);
        assertTrue(AppHost.pumpUntil(() -> AppHost.screen(main).contains(PROMPT), 5_000));
        login = openLoginPage(main);

        // a bound WeChat account logs its user in and closes the login pages
        Wechat.setTestAccount("wx-openid-qinghe", "青禾", "");
        AppHost.advance(1_000);
        login.findViewById(R.id.cl_wechat_login).performClick();
        assertTrue(AppHost.tap(main, "同意并登录"));
        assertTrue(AppHost.pumpUntil(() -> LoginUtils.isLogin(main), 5_000));
        assertEquals("13800000001", UserSession.getCurrentUser().getPhone());
        assertTrue(login.isFinishing());
        LoginUtils.logout(true);

        // a phone without an account goes on to the invite code and registers with the answer's code
        JVerificationInterface.setTestLoginToken("jv-token-13900000009");
        AppHost.advance(1_000);
        assertTrue(AppHost.pumpUntil(() -> AppHost.screen(main).contains(PROMPT), 5_000));
        assertTrue(AppHost.tap(main, PROMPT));
        assertTrue(AppHost.pumpUntil(() -> AppHost.topActivity(main).findViewById(R.id.edtInvite) != null, 5_000));
        AppHost.type(main, R.id.edtInvite, "QH2024");
        assertTrue(AppHost.tap(main, "下一步"));
        assertTrue(AppHost.pumpUntil(() -> AppHost.screen(AppHost.topActivity(main)).contains("青禾邀请你加入"), 5_000));
        assertTrue(AppHost.tap(main, "接受邀请"));
        assertTrue(AppHost.pumpUntil(() -> LoginUtils.isLogin(main), 5_000));
        assertEquals("13900000009", UserSession.getCurrentUser().getPhone());
    }

    /** The prompt's one-key login fails over to the login page. */
    private static Activity openLoginPage(Activity main) {
        AppHost.advance(1_000); // one-key login ignores calls closer than 500 ms
        assertTrue(AppHost.tap(main, PROMPT));
        assertTrue(AppHost.pumpUntil(() -> AppHost.topActivity(main) instanceof LoginSinglePaneActivity, 5_000));
        Activity login = AppHost.topActivity(main);
        assertTrue(AppHost.screen(login), AppHost.pumpUntil(() -> AppHost.screen(login).contains("本机号码一键登录"), 5_000));
        return login;
    }
}
