/*
 * Turns notifications off in the shadow NotificationManager and checks when the app's push dialog
 * shows. The first start's red-package popup and the login's goods dialog each take their run, so
 * no push dialog follows either one. laterStart then destroys the running activity, resets
 * App.canShowPushDialog as a new process would, and launches again. On that start the push dialog
 * shows, and its button opens the app's notification settings. A third start, within the
 * configured days, shows no push dialog.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.jf.my.Module.common.Dialog.OpenPushDialog;
import com.jf.my.main.ui.dialog.HomeRedPackageDialog;
import com.jf.my.view.GuessYouLikeGoodsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendServer;

/** Job 50: the dialog that asks for notifications while they are off, at most once in the configured days. */
@RunWith(RobolectricTestRunner.class)
public class PushDialogTest {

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
    public void withNotificationsOffALaterStartOfALoggedInUserAsksOnceAndLeadsToTheSystemSetting() throws Exception {
        // Set before the first launch, so every start below runs with notifications off.
        shadowOf((NotificationManager) AppHost.context().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        ActivityController<Activity> first = AppHost.agreeAndEnter();
        // the first start's popup takes that run: no push dialog after it
        assertTrue(AppHost.pumpUntil(() -> AppHost.showingDialog() instanceof HomeRedPackageDialog, 10_000));
        AppHost.showingDialog().dismiss();
        // The condition never holds, so this simply runs the host for the full second and gives a
        // late dialog time to appear before the check below.
        AppHost.pumpUntil(() -> false, 1_000);
        assertFalse(AppHost.showingDialog() instanceof OpenPushDialog);
        // so does the login's goods he may like, a one-off
        AppHost.loginBySms(first.get(), server, "登录后可享受更多专属优惠，立即登录", "13800000001");
        assertTrue(AppHost.pumpUntil(() -> AppHost.showingDialog() instanceof GuessYouLikeGoodsDialog, 5_000));
        AppHost.showingDialog().findViewById(R.id.closeLay).performClick();

        ActivityController<Activity> second = laterStart(first);
        assertTrue(AppHost.pumpUntil(() -> AppHost.showingDialog() instanceof OpenPushDialog, 10_000));
        assertTrue(AppHost.tap(second.get(), "去开启"));
        // The tap both closes the dialog and starts the settings activity; the intent is read from
        // the second start's activity.
        assertFalse(AppHost.showingDialog() instanceof OpenPushDialog);
        Intent setting = shadowOf(second.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, setting.getAction());
        // EXTRA_APP_PACKAGE must name this app, so that the settings page opens on this app's own
        // notification settings.
        assertEquals(second.get().getPackageName(), setting.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // within the configured days (7) the next start does not ask again
        laterStart(second);
        // This also runs for the full 3 seconds, so a late push dialog would still be caught.
        AppHost.pumpUntil(() -> false, 3_000);
        assertFalse(AppHost.showingDialog() instanceof OpenPushDialog);
    }

    /** A later start runs in a new process, where the run-wide flags start over; the splash ad passes. */
    private static ActivityController<Activity> laterStart(ActivityController<Activity> running) throws Exception {
        // The old activity is fully torn down, so only one main activity is alive when the new one
        // launches.
        running.pause().stop().destroy();
        // Static fields survive between launches in one test JVM, so the value a new process would
        // start with is restored by hand.
        App.canShowPushDialog = true;
        ActivityController<Activity> later = AppHost.launch();
        // Four seconds let the splash ad pass before the caller waits for dialogs.
        AppHost.advance(4_000);
        return later;
    }
}
