/*
 * Copies a plain text that names no goods and brings the home activity back to the front, which
 * shows the search dialog. The dialog must show its single all-platform row, with btn_all_jd
 * visible and the two-row btn_jd hidden, and tapping 京东 opens the search results.
 */
package com.jf.my;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jf.my.goods.shopping.ui.GoodsSearchResultActivity;
import com.jf.my.main.ui.dialog.HomeRedPackageDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendServer;

/** Job 14: a copied text that names no goods is offered for a search, on one row of platforms. */
@RunWith(RobolectricTestRunner.class)
public class SearchDialogTest {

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
    public void aCopiedPlainTextOffersTheAllPlatformRowAloneAndItsPlatformSearches() throws Exception {
        ActivityController<Activity> app = AppHost.agreeAndEnter();
        // The first start's popup is awaited and dismissed, so that showingDialog below finds the
        // search dialog rather than the popup.
        AppHost.pumpUntil(() -> AppHost.showingDialog() instanceof HomeRedPackageDialog, 10_000);
        AppHost.showingDialog().dismiss();
        ClipboardSearchTest.copy("T恤");
        // The pause and resume play the user leaving the app after copying and coming back.
        app.pause().resume();
        // findViewById on the dialog is null until a dialog with that layout shows, so the wait
        // ignores any other dialog.
        assertTrue(AppHost.pumpUntil(() -> AppHost.showingDialog() != null && AppHost.showingDialog().findViewById(R.id.btn_all_jd) != null, 5_000));
        assertTrue(AppHost.showingDialog().findViewById(R.id.btn_all_jd).isShown());
        assertFalse("two rows of platforms", AppHost.showingDialog().findViewById(R.id.btn_jd).isShown());
        assertTrue(AppHost.tap(app.get(), "京东"));
        assertTrue(AppHost.topActivity(app.get()) instanceof GoodsSearchResultActivity);
    }
}
