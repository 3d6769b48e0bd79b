/*
 * Opens the 商学院 tab without logging in and checks what it shows and what a module tap starts. The
 * screen text is captured once, after 直播课堂 appears, so all the later contains checks read the same
 * snapshot. The module tap is checked through the Intent that Robolectric recorded, not through a
 * screen that opened.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jf.my.circle.CollegeListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Job 43: the business college tab: its modules, the current information, the sections. */
@RunWith(RobolectricTestRunner.class)
public class CollegeHomeTest {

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
    public void theTabShowsTheModulesAndOnlyTheCurrentInformation() throws Exception {
        Activity main = AppHost.agreeAndEnter().get();
        assertTrue(AppHost.tap(main, "商学院"));
        assertTrue(AppHost.pumpUntil(() -> AppHost.screen(main).contains("直播课堂"), 5_000));
        String shown = AppHost.screen(main);
        assertTrue(shown, shown.contains("新手必学") && shown.contains("推广技巧"));
        // the information that has ended is left out
        assertTrue(shown, shown.contains("本周新课：如何挑选高佣好物"));
        assertFalse(shown, shown.contains("往期活动回顾"));

        // a module opens its article list
        assertTrue(AppHost.tap(main, "推广技巧"));
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call would
        // not return it again.
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(CollegeListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("推广技巧", list.getStringExtra("title"));
        // The module's id travels as the string "2", not as a number extra, and the title goes
        // with it.
        assertEquals("2", list.getStringExtra("id"));
    }
}
