/*
 * Puts text on the system clipboard, brings the app to the front and checks which dialog the app
 * offers. The home red-packet dialog that opens on entry is dismissed first so it cannot hide the
 * offer, and a pause followed by a resume stands for the app returning to the front. A later start
 * from AppHost.laterStartOf then shows the magic-link dialog, and the intent its button starts
 * carries the converting page's url.
 */
package com.jf.my;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.jf.my.main.ui.dialog.HomeRedPackageDialog;
import com.jf.my.view.MagicLinkDialog;
import com.jf.my.view.SuperGoodDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendServer;

/** Job 14: the clipboard's text offered as subsidised goods or a magic link when the app comes to the front. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardSearchTest {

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
    public void aCopiedGoodsTitleOffersTheSubsidisedGoodsAndALaterStartAMagicLink() throws Exception {
        ActivityController<Activity> app = AppHost.agreeAndEnter();
        // Waits up to 10 s for the red-packet dialog and closes it, then pumps 500 ms so it is
        // gone before the clipboard is read.
        AppHost.pumpUntil(() -> AppHost.showingDialog() instanceof HomeRedPackageDialog, 10_000);
        AppHost.showingDialog().dismiss();
        AppHost.pumpUntil(() -> false, 500);
        // the app comes to the front with a goods title on the clipboard
        copy("【天猫】补水保湿面膜20片装温和清爽 快来抢");
        app.pause().resume();
        assertTrue(AppHost.pumpUntil(() -> AppHost.showingDialog() instanceof SuperGoodDialog, 5_000));
        // Both the subsidy and the price after subsidy must show; the screen text is the failure
        // message.
        assertTrue(AppHost.screen(app.get()), AppHost.pumpUntil(() -> AppHost.screen(app.get()).contains("百亿补贴10.00元")
                && AppHost.screen(app.get()).contains("补后价 ¥89.00"), 5_000));
        AppHost.showingDialog().dismiss();

        // after an offer the check rests until the app's screen is closed
        copy("https://m.tb.cn/h.5xYzAb 好物分享");
        app.pause().resume();
        // A full second of pumping gives any delayed check time to show a dialog, yet none may
        // appear.
        AppHost.pumpUntil(() -> false, 1_000);
        assertFalse(AppHost.showingDialog() instanceof MagicLinkDialog);
        // a later start checks again in its popup queue: a link of the app's link list is a magic link
        Activity later = AppHost.laterStartOf(app);
        // The clock moves 4 s before waiting, so the popup queue of the later start can reach the
        // clipboard check.
        AppHost.advance(4_000);
        assertTrue(AppHost.pumpUntil(() -> AppHost.showingDialog() instanceof MagicLinkDialog, 10_000));
        // 去看看 converts it on the page that config NEW_TKL_ITEM_CHAIN_URL_KEY names
        assertTrue(AppHost.screen(later), AppHost.tap(later, "去看看"));
        // peek leaves the intent queued, so the next line can still take it.
        assertTrue(AppHost.pumpUntil(() -> org.robolectric.Shadows.shadowOf(later).peekNextStartedActivity() != null, 5_000));
        String page = org.robolectric.Shadows.shadowOf(later).getNextStartedActivity().getStringExtra("url");
        // The opened page is this server's item-chain page, with the link passed as a parameter.
        assertTrue(page, page.startsWith(server.baseUrl() + "/h5/tkl/item-chain?link="));
    }

    /**
     * Replaces the primary clip with plain text labelled "text"; the app reads it on its next
     * return to the front.
     */
    static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) AppHost.context().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
