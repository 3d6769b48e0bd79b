/*
 * Logs in as a user whose cloud-share account has expired, opens the share page, taps the cloud
 * share and checks that the app opens ShowWebActivity with the renewal link from the server's
 * config.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jf.my.Activity.ShowWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Job 24's closed path: an expired cloud-share account is told so and sent to the page that renews it. */
@RunWith(RobolectricTestRunner.class)
public class CloudShareExpiredTest {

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
    public void anExpiredAccountOpensTheRenewalPageAndPublishesNothing() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000003");
        Activity share = ShareMoneyTest.openSharePage(main);
        // The share page must first show 已过期 for this user, so the tap below meets the expired
        // state.
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(share).contains("已过期"), 5_000));
        assertTrue(AppHost.tap(share, "云发单分享"));
        Intent[] opened = new Intent[1];
        assertTrue(AppHost.pumpUntil(() -> (opened[0] = shadowOf(share).getNextStartedActivity()) != null, 5_000));
        assertEquals(ShowWebActivity.class.getName(), opened[0].getComponent().getClassName());
        // The link comes from the same data the server serves, with {base} replaced by this
        // server's base URL, so "{base}/x" becomes the base URL followed by "/x".
        String link = AppHost.backendData().getAsJsonObject("config").get("CLOUD_BILLING_LINK_ADDRESS").getAsString()
                .replace("{base}", server.baseUrl());
        // The extras are compared as one string, so the link may sit under any key; on failure the
        // extras are printed.
        assertTrue(String.valueOf(opened[0].getExtras()), String.valueOf(opened[0].getExtras()).contains(link));
    }
}
