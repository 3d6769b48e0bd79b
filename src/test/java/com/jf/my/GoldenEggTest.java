/*
 * Follows a logged-in user's golden egg from the home tab's floating entrance, through opening it,
 * to using the award, against a stub backend. Counting requests to the receive path proves the egg
 * is claimed once. The welfare page is checked through the started activity's url extra, and the
 * award through the EggsManager singleton's status. A later start of the same controller then
 * checks that the entrance shows with no tab tapped.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.jf.my.utils.EggsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendServer;

/** Job 10: the golden egg of a logged-in user, from the home tab's entrance to the award. */
@RunWith(RobolectricTestRunner.class)
public class GoldenEggTest {

    /**
     * Path of the claim request; the test requires exactly one call to it after the egg is opened.
     */
    private static final String RECEIVE = "/gw/api/taskCenter/proxy/goldenEggs/receive";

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
    public void theEggOfTheLoggedInUserOpensOnceAndCountsTheUser() throws Exception {
        ActivityController<Activity> app = AppHost.agreeAndEnter();
        Activity main = app.get();
        AppHost.loginBySms(main, server, "登录后可享受更多专属优惠，立即登录", "13800000001");
        // after the login the home tab shows the egg entrance in place of the floating ad
        assertTrue("no egg entrance", AppHost.pumpUntil(() -> egg(main) != null, 5_000));
        assertEquals(View.GONE, main.findViewById(R.id.float_view).getVisibility());
        // A dialog may or may not be up at this point; it is dismissed only when present, so it
        // does not stay over the page while the egg is tapped.
        if (AppHost.showingDialog() != null) {
            AppHost.showingDialog().dismiss();
        }
        egg(main).performClick();
        assertTrue(AppHost.screen(main), AppHost.pumpUntil(() -> AppHost.screen(main).contains("已有1,024人砸中红包奖励"), 5_000));
        assertTrue(AppHost.pumpUntil(() -> AppHost.screen(main).contains("去开启"), 5_000));
        assertTrue(AppHost.tap(main, "去开启"));
        assertTrue(AppHost.screen(main), AppHost.pumpUntil(() -> AppHost.screen(main).contains("砸中8.8元购物红包"), 10_000));
        assertEquals(1, server.requests(RECEIVE).size());
        // the award is used on the welfare page; the entrance then shows the received award
        assertTrue(AppHost.tap(main, "去使用"));
        assertEquals(server.baseUrl() + "/h5/eggs/welfare", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        // The shared EggsManager instance must hold status 1 once the award is received and used.
        assertEquals(1, EggsManager.getInstance().getEggsInfo().getStatus());
        assertTrue(AppHost.screen(main), AppHost.screenText(main).contains("8.8"));

        // a later start shows the received egg in place of the floating ad, with no tab tapped
        Activity later = AppHost.laterStartOf(app);
        assertTrue("no egg entrance", AppHost.pumpUntil(() -> egg(later) != null, 5_000));
        assertEquals(View.GONE, later.findViewById(R.id.float_view).getVisibility());
    }

    private static View egg(Activity main) {
        // Searched from the decor view, so the entrance is found anywhere in the window. It is
        // null while absent, which the waits poll on.
        return main.getWindow().getDecorView().findViewById(R.id.fl_right_float_activity_content);
    }
}
