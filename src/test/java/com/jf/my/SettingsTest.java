/*
 * Opens the settings page from a logged-in user's mine tab and checks that the user agreement
 * starts ShowWebActivity on the backend's agreement url. Before logging out, the test keeps the
 * last recorded request that carried a token. After logout it replays that request's token,
 * timestamp and nonce against getUserInfo to check that the server refuses the session. The app
 * must then be logged out and back on the home tab with its login prompt, and the mine tab must
 * open the login page.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.jf.my.Activity.SettingActivity;
import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.login.ui.LoginSinglePaneActivity;
import com.jf.my.utils.LoginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.backend.BackendServer;

/** Job 48: the settings page, its agreement pages and the logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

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
    public void theAgreementOpensAndLogoutEndsTheSessionOnBothSides() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000001");
        assertTrue(AppHost.tap(main, "我的"));
        main.findViewById(R.id.userIcon).performClick();
        Activity settings = AppHost.topActivity(main);
        assertTrue(settings instanceof SettingActivity);
        assertTrue(AppHost.pumpUntil(() -> AppHost.screen(settings).contains("当前版本 6.5.10"), 5_000));

        // the user agreement is the backend's static page of type 1
        assertTrue(AppHost.tap(settings, "用户协议"));
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
        // still reads it once the wait ends.
        assertTrue(AppHost.pumpUntil(() -> shadowOf(settings).peekNextStartedActivity() != null, 5_000));
        Intent agreement = shadowOf(settings).getNextStartedActivity();
        assertEquals(ShowWebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/h5/agreement/user", agreement.getStringExtra("url"));

        // The loop overwrites signed on every match, so it ends with the last request that had a
        // token header, or null if none did.
        BackendServer.Call signed = null;
        for (BackendServer.Call call : server.requests()) {
            signed = call.header("token") != null ? call : signed;
        }
        assertNotNull(signed);
        assertTrue(AppHost.tap(settings, "退出登录"));
        // Checked right after the tap, without pumping: the settings page is already finishing
        // before the logout's work runs.
        assertTrue(settings.isFinishing());
        assertTrue(AppHost.pumpUntil(() -> !LoginUtils.isLogin(main), 5_000));
        assertEquals(1, server.requests("/api/user/logout").size());
        // the server ended the session: a request signed with its token is refused
        assertTrue(userOf(signed).contains(BackendServer.CODE_NOT_LOGGED_IN));
        // back on the home tab with its login prompt; the mine tab asks for a login again
        assertTrue(AppHost.pumpUntil(() -> AppHost.screen(main).contains("登录后可享受更多专属优惠，立即登录"), 5_000));
        // Item 0 of the main ViewPager is the home tab the app returns to.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(AppHost.tap(main, "我的"));
        // With no session left, tapping the mine tab starts the login page.
        assertEquals(LoginSinglePaneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Asks for the user with the token, signature and time of an earlier request; the answer's text. */
    private String userOf(BackendServer.Call call) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/api/user/getUserInfo").openConnection();
        connection.setRequestMethod("POST");
        // Copies the three headers of the earlier signed call, so this request carries a token
        // that the server accepted before the logout.
        for (String name : new String[]{"token", "timestamp", "nonce"}) {
            connection.setRequestProperty(name, call.header(name));
        }
        connection.setDoOutput(true);
        connection.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
        // Returns the raw reply text; an error status would throw from getInputStream, so the
        // refusal has to come in a readable body.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
