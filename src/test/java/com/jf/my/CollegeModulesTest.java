/*
 * Walks from the 商学院 tab into a module's list page, then into a video and its drop-down list, and
 * separately from the tab's article section into a web page. Each step waits on screen text with
 * pumpUntil before tapping. The top activity is read again after every tap, because each tap
 * starts a new screen over main. The backend's request log shows which endpoint the list page did
 * not call, and the web view's last loaded URL shows which article was opened.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.circle.CollegeListActivity;
import com.jf.my.circle.adapter.VideoListAdapter;
import com.jf.my.circle.ui.VideoPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import stubs.backend.BackendServer;

/** Job 44: the college tab's modules open their second-level modules and their videos the player with its list; the home's article rows open their articles. */
@RunWith(RobolectricTestRunner.class)
public class CollegeModulesTest {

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
    public void aModuleShowsItsOwnSubModulesAndTheirArticles() throws Exception {
        Activity main = AppHost.agreeAndEnter().get();
        AppHost.tap(main, "商学院");
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(main).contains("推广技巧"), 10_000));

        // module 2 is 推广技巧: its own second levels, not the list of all modules
        assertTrue(AppHost.tap(main, "推广技巧"));
        Activity list = AppHost.topActivity(main);
        assertTrue(list instanceof CollegeListActivity);
        assertTrue(AppHost.screen(list), AppHost.pumpUntil(() -> AppHost.screenText(list).contains("分享技巧"), 10_000));
        String tabs = AppHost.screen(list);
        assertTrue(tabs, tabs.contains("比价省钱"));
        assertFalse(tabs, tabs.contains("新手必学"));
        // No call to /api/business/commercial/more shows that the list page got its tabs for this
        // one module rather than asking for the full module list.
        assertTrue(server.requests("/api/business/commercial/more").isEmpty());
        // the first tab lists the article and the video of 分享技巧
        assertTrue(AppHost.screen(list), AppHost.pumpUntil(() -> AppHost.screen(list).contains("分享商品的五个小技巧")
                && AppHost.screen(list).contains("朋友圈分享文案怎么写"), 10_000));

        // the video plays in the college player; its list drops down from the top bar with the module's videos
        assertTrue(AppHost.tap(list, "朋友圈分享文案怎么写"));
        Activity player = AppHost.topActivity(main);
        assertTrue(player instanceof VideoPlayerActivity);
        assertTrue(AppHost.tap(player, "视频列表"));
        PopupWindow pop = shadowOf(main.getApplication()).getLatestPopupWindow();
        // A height above zero shows the popup was laid out, not only marked as showing.
        assertTrue(pop.isShowing() && pop.getHeight() > 0);
        RecyclerView videos = pop.getContentView().findViewById(R.id.rv_video_list);
        // The wait lasts until the first row has a height, so the adapter item read next belongs
        // to a laid-out list.
        assertTrue(AppHost.pumpUntil(() -> videos.getChildCount() > 0 && videos.getChildAt(0).getHeight() > 0, 10_000));
        // The first entry's title must equal the title of the video just tapped.
        assertEquals("朋友圈分享文案怎么写", ((VideoListAdapter) videos.getAdapter()).getItem(0).getTitle());
    }

    @Test
    public void anArticleRowOfTheCollegeHomeOpensTheArticle() throws Exception {
        Activity main = AppHost.agreeAndEnter().get();
        AppHost.tap(main, "商学院");
        // the sections are below the modules: the user scrolls down to them
        NestedScrollView scroll = (NestedScrollView) main.findViewById(R.id.ll_college_sections).getParent().getParent();
        // fullScroll is called again on every check, so scrolling is retried as the sections load;
        // the check also needs it to return true.
        assertTrue(AppHost.screen(main), AppHost.pumpUntil(() -> scroll.fullScroll(View.FOCUS_DOWN)
                && AppHost.screenText(main).contains("如何用比价功能省下更多"), 10_000));
        assertTrue(AppHost.tap(main, "如何用比价功能省下更多"));
        Activity page = AppHost.topActivity(main);
        assertTrue(page instanceof ShowWebActivity);
        // A condition that is never true makes pumpUntil run for the whole limit of 300, which
        // lets the page settle before its text is read.
        AppHost.pumpUntil(() -> false, 300);
        assertTrue(AppHost.screen(page), AppHost.screenText(page).contains("如何用比价功能省下更多"));
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(server.baseUrl() + "/h5/college/article-2", shadowOf(web).getLastLoadedUrl());
    }
}
