/*
 * Checks MainActivity's bottom tabs for a visitor. It covers the title taken from the start-up
 * data, switching pages by tapping titles, and a login-only tab that opens the login page without
 * switching. It also covers the two back presses needed to leave.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.jf.my.login.ui.LoginSinglePaneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** MainActivity's tabs: the bottom bar from the start-up data, switching, login-only tabs, back twice. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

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
    public void theTabsSwitchTheLoginOnlyTabsAskForLoginAndBackTwiceLeaves() throws Exception {
        Activity main = AppHost.agreeAndEnter().get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // the shop tab's title comes from the start-up data's bottom bar ("生活"), not the layout
        assertTrue(AppHost.screen(main), AppHost.screenText(main).contains("生活"));

        assertTrue(AppHost.tap(main, "商学院"));
        // Tapping a title moves the pager: 商学院 is page 2 and 发圈 is page 3.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(AppHost.tap(main, "发圈"));
        assertEquals(3, pager.getCurrentItem());

        // "我的" needs a login: a visitor is sent to the login page and stays on the tab he had
        assertTrue(AppHost.tap(main, "我的"));
        // Still 3, because a visitor's tap on the login-only tab does not change the page.
        assertEquals(3, pager.getCurrentItem());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginSinglePaneActivity.class.getName(), login.getComponent().getClassName());

        // The first back press leaves the activity running; only the second one finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
