/*
 * Delivers a live-room app link to an already running MainActivity and checks the dialog and
 * Taobao hand-off that follow. openLink first proves through the package manager that the manifest
 * routes the link to MainActivity. It then feeds the link through the controller's newIntent. A
 * known room id must show LiveDialog and, on confirm, start a view intent on the room's web page.
 * An unknown id must query the backend once and show nothing.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.jf.my.Module.common.Dialog.LiveDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendServer;

/** Job 45: an app link with a live room id (romId) brought to the running app shows the room and opens it in Taobao. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = AppHost.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A link opened outside the app: the system hands it to the activity the manifest names for it. */
    private static void openLink(ActivityController<Activity> app, String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = AppHost.context().getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
        // Fails early if the manifest stops routing this scheme to MainActivity, before the intent
        // is delivered by hand.
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        // newIntent hands the intent to the existing activity instead of creating a new one.
        app.newIntent(view);
        // Lets the looper run for one and a half seconds so the live-info request and its dialog
        // can complete.
        AppHost.pumpUntil(() -> false, 1_500);
    }

    @Test
    public void aLiveRoomLinkShowsTheRoomAndOpensItInTaobao() throws Exception {
        ActivityController<Activity> app = AppHost.agreeAndEnter();
        Activity main = app.get();
        openLink(app, "miyuan-main://live?romId=3088");
        assertTrue(AppHost.showingDialog() instanceof LiveDialog);
        assertTrue(AppHost.screen(main), AppHost.screenText(main).contains("青禾好物正在直播"));

        assertTrue(AppHost.tap(main, "确定"));
        assertNull(AppHost.showingDialog());
        Intent taobao = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, taobao.getAction());
        // The room id from the link, 3088, becomes the id parameter of the page that opens.
        assertEquals("https://h5.m.taobao.com/taolive/video.html?id=3088", taobao.getDataString());
    }

    @Test
    public void aRoomTheServerDoesNotKnowShowsNothing() throws Exception {
        ActivityController<Activity> app = AppHost.agreeAndEnter();
        openLink(app, "miyuan-main://live?romId=999");
        // The unknown id still costs exactly one live-info request; the backend's empty answer is
        // what keeps the dialog away.
        assertEquals(1, server.requests("/api/system/getTaobaoLiveInfo").size());
        assertFalse(AppHost.showingDialog() instanceof LiveDialog);
    }
}
