/*
 * Opens the good-stuff video fragment through FragmentLauncher and checks its category tabs and
 * video lists against a stub backend. Only categories with videos become tabs, so a known empty
 * one must be absent. showTab selects a tab and forces a draw so the pager scrolls to it. A video
 * in that tab must then start VerticalListVideoPlayerActivity.
 */
package com.jf.my;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.jf.my.home.activity.VerticalListVideoPlayerActivity;
import com.jf.my.main.ui.fragment.BeatGoodSutffFragment;
import com.jf.my.utils.FragmentLauncher;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Job 21: the good-stuff video page (拍好货), opened by the app's fragment launcher as nothing in the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class GoodStuffVideoTest {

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
    public void theVideoPageListsTheVideosOfEachCategoryAndPlaysOne() throws Exception {
        Activity main = AppHost.agreeAndEnter().get();
        // No argument bundle is passed; the opened page becomes the top activity.
        FragmentLauncher.start(main, BeatGoodSutffFragment.class.getName(), null);
        Activity videos = AppHost.topActivity(main);
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(videos).contains("夏季纯棉短袖T恤女宽松百搭打底衫"), 5_000));
        // the categories with videos only
        List<String> shown = AppHost.screenText(videos);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("拍好货", "女装", "美食", "数码", "纯棉T恤女短袖夏季学生宽松上衣")));
        assertFalse(shown.contains("家居"));

        showTab(videos, "美食");
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(videos).contains("原味每日坚果混合装750g独立小包"), 5_000));
        assertTrue(AppHost.tap(videos, "原味每日坚果混合装750g独立小包"));
        assertTrue(AppHost.topActivity(main) instanceof VerticalListVideoPlayerActivity);
    }

    /** Taps the tab; the host draws a frame, which runs the pager's scroll to the page. */
    private static void showTab(Activity activity, String title) {
        assertTrue(AppHost.tap(activity, title));
        // The clock moves 600 ms before the draw and 50 ms after it, so tasks posted around the
        // tab change get to run.
        AppHost.advance(600);
        // Drawing into a 1×1 bitmap is enough to run the views' scroll computation; the pixels are
        // never read.
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        AppHost.advance(50);
    }
}
