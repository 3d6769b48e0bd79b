/*
 * Runs the first start in three ways, each from AppHost.firstStart: refusing once, agreeing and
 * finishing the guide, and refusing twice. The consent dialog lies over the welcome pages, whose
 * 跳过 text is visible from the start. WelcomeView.isFirstStart tells whether the choice was stored.
 * The refusal text is read from the backend's start-up data, so the test follows that data rather
 * than a fixed string.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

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
        Activity activity = AppHost.firstStart();
        assertTrue(AppHost.tap(activity, "同意"));
        // the last page's button opens the boot page of the start-up data, then the guide ends
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Jumps to page index 2, the last page of the guide, without animation.
        pager.setCurrentItem(2, false);
        View button = null;
        // Each page's third child is examined, which relies on the pages sharing one layout; the
        // button is the child that has a click listener.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View bottom = ((ViewGroup) pager.getChildAt(i)).getChildAt(2);
            // The last child with a listener is kept; if none has one, button stays null and the
            // click below throws.
            button = bottom.hasOnClickListeners() ? bottom : button;
        }
        assertTrue(button.performClick());
        assertTrue(AppHost.pumpUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5_000));
        // getNextStartedActivity takes the intent that peekNextStartedActivity only looked at.
        assertEquals(server.baseUrl() + "/h5/activity/task_center", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        assertTrue(AppHost.pumpUntil(() -> !AppHost.screenText(activity).contains("跳过"), 5_000));
        String shown = AppHost.screen(activity);
        for (String tab : new String[]{"首页", "商学院", "发圈", "我的"}) {
            assertTrue(shown, shown.contains(tab));
        }
        // The agreement is stored, so isFirstStart now returns false.
        assertFalse(WelcomeView.isFirstStart(activity));
    }

    @Test
    public void refusingTwiceClosesTheApp() throws Exception {
        Activity activity = AppHost.firstStart();
        assertTrue(AppHost.tap(activity, "不同意"));
        assertTrue(AppHost.tap(activity, "仍不同意"));
        assertTrue(activity.isFinishing());
        // Refusing stores nothing, so isFirstStart stays true.
        assertTrue(WelcomeView.isFirstStart(activity));
    }
}
