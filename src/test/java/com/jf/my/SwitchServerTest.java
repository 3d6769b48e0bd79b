/*
 * Opens the login server switch screen directly through FragmentLauncher, with a second stub
 * backend running next to the main one. Picking a listed entry must save it under miyuan_BASE_URL
 * and change RetrofitManager's base URL at once. Typing the second stub's URL and tapping 搜索 must
 * save that URL. The 发圈 tab's first page request must then reach only the second server. Both
 * servers are stopped after the test.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jf.my.login.ui.LoginSwitchUrlFragment;
import com.jf.my.network.RetrofitManager;
import com.jf.my.utils.FragmentLauncher;
import com.jf.my.utils.SharedPrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Job 30: the server switch, opened through its own start (nothing in the app leads to it). */
@RunWith(RobolectricTestRunner.class)
public class SwitchServerTest {

    private BackendServer server;
    private BackendServer other;

    @Before
    public void setUp() {
        server = AppHost.startBackend();
        // Port 0 lets the system pick a free port; the resulting baseUrl is what gets typed into
        // the switch screen.
        other = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        other.stop();
        server.stop();
    }

    @Test
    public void aPickedOrTypedServerTakesTheNextRequests() throws Exception {
        Activity main = AppHost.agreeAndEnter().get();
        FragmentLauncher.start(main, LoginSwitchUrlFragment.class.getName(), null);
        Activity switcher = AppHost.topActivity(main);

        // a listed environment: saved, and the next base URL
        assertTrue(AppHost.tap(switcher, "product---https://api.service.example"));
        assertEquals("https://api.service.example", SharedPrefsUtils.getValue(main, "miyuan_BASE_URL", ""));
        // The listed entry takes effect immediately in RetrofitManager, not only in the stored
        // preference.
        assertEquals("https://api.service.example", RetrofitManager.getInstance().getBaseUrl());

        // a typed one: the circle tab's first page then comes from that server
        AppHost.type(main, R.id.search_et, other.baseUrl());
        assertTrue(AppHost.tap(switcher, "搜索"));
        assertEquals(other.baseUrl(), SharedPrefsUtils.getValue(main, "miyuan_BASE_URL", ""));
        // Finishing the switch screen brings main back to the front so that 发圈 can be tapped
        // there.
        switcher.finish();
        assertTrue(AppHost.tap(main, "发圈"));
        assertTrue(AppHost.pumpUntil(() -> !other.requests("/api/proxy/sharerange/getShareRangePage").isEmpty(), 5_000));
        // The first server must see no such request, which shows the request went to the switched
        // server rather than to both.
        assertTrue(server.requests("/api/proxy/sharerange/getShareRangePage").isEmpty());
    }
}
