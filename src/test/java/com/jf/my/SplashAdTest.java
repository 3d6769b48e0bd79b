/*
 * Checks the splash ad on a later start. In one case the ad cached from the first start's data is
 * shown with its countdown, and its 点击查看详情 opens ShowWebActivity and reports a click to the
 * backend. In the other, a cached ad without a picture is passed over and the home screen appears.
 * setUp resets App.showStartImage before each test because that flag is static and survives
 * between tests in the same JVM.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.pojo.ImageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendServer;

/** Job 1: on a later start, the splash ad cached from the start-up data. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = AppHost.startBackend();
        // The process-wide flag as a new process starts with it; the tests share one JVM.
        App.showStartImage = true;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void laterStartShowsTheSplashAdFromTheStartUpDataAndItsClickOpensThePage() throws Exception {
        Activity later = AppHost.laterStart();
        String shown = AppHost.screen(later);
        // The countdown may already have ticked once when the screen is read, so either 3 or 2 is
        // accepted.
        assertTrue(shown, shown.contains("跳过 3") || shown.contains("跳过 2"));
        assertTrue(AppHost.tap(later, "点击查看详情"));
        Intent next = shadowOf(later).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ShowWebActivity.class.getName(), next.getComponent().getClassName());
        // The click report is sent asynchronously. The poll's result is ignored, and the assertion
        // on the next line reports a failure.
        AppHost.pumpUntil(() -> !server.requests("/api/system/clickStatistics").isEmpty(), 5_000);
        assertFalse(server.requests("/api/system/clickStatistics").isEmpty());
    }

    @Test
    public void laterStartWithACachedAdWithoutPictureGoesOnToTheHomeScreen() throws Exception {
        ActivityController<Activity> first = AppHost.agreeAndEnter();
        // The cached ad becomes an empty ImageInfo and its time entry is set to "0". The later
        // start must then go on to the home screen, recognised by its 生活 text.
        App.getCache().put("miyuan_APP_START_IMG", new ImageInfo());
        App.getCache().put("miyuan_APP_START_IMG_TIME", "0");
        Activity later = AppHost.laterStartOf(first);
        assertTrue(AppHost.screen(later), AppHost.pumpUntil(() -> AppHost.screenText(later).contains("生活"), 5_000));
    }
}
