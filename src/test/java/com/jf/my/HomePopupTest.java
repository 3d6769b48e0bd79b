/*
 * Checks across two app starts that a home popup from the start-up data is shown once and not
 * again. The first start agrees, enters, waits for the red-package dialog and dismisses it. The
 * later start reuses the first controller and lets the splash run out. The test then reads the
 * start-up requests the stub backend recorded.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jf.my.main.ui.dialog.HomeRedPackageDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubs.backend.BackendServer;

/** Job 3: on a later start, the popups of the start-up data run through the home dialog queue. */
@RunWith(RobolectricTestRunner.class)
public class HomePopupTest {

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
    public void thePopupsOfTheStartUpDataRunAfterTheWelcomePagesAndAreNotRepeated() throws Exception {
        ActivityController<Activity> first = AppHost.agreeAndEnter();
        // Polls for up to ten seconds. On failure the message names whatever dialog was up
        // instead.
        assertTrue("no home popup: " + AppHost.showingDialog(),
                AppHost.pumpUntil(() -> AppHost.showingDialog() instanceof HomeRedPackageDialog, 10_000));
        AppHost.showingDialog().dismiss();
        // the shown popup is recorded and sent with the next start-up request, and the backend leaves it out
        AppHost.laterStartOf(first);
        AppHost.advance(4_000); // the splash ad counts down and leaves
        // The condition is never true, so this only lets the looper run for two seconds, giving
        // the second start-up request and any popup time to arrive.
        AppHost.pumpUntil(() -> false, 2_000);
        List<BackendServer.Call> startUps = server.requests("/api/proxy/homepage/startUp");
        assertEquals(2, startUps.size());
        // The second request must carry the dismissed popup's id as a popup record.
        assertTrue(startUps.get(1).body, startUps.get(1).body.contains("\"popupRecords\":[{\"id\":\"501\"}]"));
        // The backend leaves recorded popups out, so no red-package dialog may come back.
        assertFalse(AppHost.showingDialog() instanceof HomeRedPackageDialog);
    }
}
