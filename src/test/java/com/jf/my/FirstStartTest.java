package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jf.my.view.WelcomeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Job 2: the first start, launched as the launcher launches it: privacy consent, then the welcome pages. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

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
    public void firstStartShowsTheAgreementFromTheBackendOverTheWelcomePages() throws Exception {
        Activity activity = AppHost.firstStart();
        assertTrue("the welcome pages are not behind the dialog", AppHost.pumpUntil(() -> AppHost.screenText(activity).contains("跳过"), 5_000));
        // refusing shows the agreement's own text from the start-up data, with the way back
        assertTrue(AppHost.tap(activity, "不同意"));
        String exitCopy = AppHost.backendData().getAsJsonObject("agreement").get("exitCopy").getAsString();
        assertTrue(AppHost.screen(activity), AppHost.screen(activity).contains(exitCopy));
        assertFalse("the start-up request did not reach the backend", server.requests("/api/proxy/homepage/startUp").isEmpty());
        assertEquals("1", server.requests("/api/proxy/homepage/startUp").get(0).header("os"));
    }

    @Test
    public void agreeingLeadsThroughTheWelcomePagesToTheTabsAndIsRemembered() throws Exception {
        Activity activity = AppHost.agreeAndEnter().get();
        String shown = AppHost.screen(activity);
        assertFalse(shown, shown.contains("跳过"));
        for (String tab : new String[]{"首页", "商学院", "发圈", "我的"}) {
            assertTrue(shown, shown.contains(tab));
        }
        assertFalse(WelcomeView.isFirstStart(activity));
    }

    @Test
    public void refusingTwiceClosesTheApp() throws Exception {
        Activity activity = AppHost.firstStart();
        assertTrue(AppHost.tap(activity, "不同意"));
        assertTrue(AppHost.tap(activity, "仍不同意"));
        assertTrue(activity.isFinishing());
        assertTrue(WelcomeView.isFirstStart(activity));
    }
}
