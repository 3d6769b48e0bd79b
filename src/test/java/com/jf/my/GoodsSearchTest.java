/*
 * Walks the search flow from the home search bar. It covers the hot-word list filtered by keyword
 * type, the toast for an empty search, and a hot-word search that opens GoodsSearchResultActivity
 * with the word filled in. It ends with the history showing the word once the results page
 * finishes. Hot words come from the stub backend data and are checked both ways: type 1 must show
 * and every other type must not.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jf.my.Activity.SearchActivity;
import com.jf.my.goods.shopping.ui.GoodsSearchResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;

/** Job 12: the search page from the home bar: hot words, a search, the history. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSearchTest {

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
    public void theSearchPageShowsTheHotWordsSearchesOneAndKeepsItInTheHistory() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000001");
        assertTrue(AppHost.tap(main, "搜索商品名或粘贴标题"));
        Activity search = AppHost.topActivity(main);
        assertTrue(search instanceof SearchActivity);
        // This wait's result is not asserted; the keyword checks below fail if the type-1 words
        // never appear.
        AppHost.pumpUntil(() -> AppHost.screen(search).contains("热搜榜"), 5_000);
        String shown = AppHost.screen(search);
        for (JsonElement word : AppHost.backendData().getAsJsonArray("searchKeywords")) {
            JsonObject keyword = word.getAsJsonObject();
            String text = keyword.get("keyword").getAsString();
            // the search page's hot words are those of its type (1) only
            assertEquals(shown, keyword.get("type").getAsInt() == 1, AppHost.screenText(search).contains(text));
        }

        // an empty field searches nothing
        search.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // The same activity still on top shows that no results page opened.
        assertSame(search, AppHost.topActivity(main));

        assertTrue(AppHost.tap(search, "每日坚果"));
        Activity results = AppHost.topActivity(main);
        assertTrue(results instanceof GoodsSearchResultActivity);
        assertEquals("每日坚果", ((TextView) results.findViewById(R.id.et_search)).getText().toString());
        assertTrue(AppHost.screen(results), AppHost.pumpUntil(() -> AppHost.screen(results).contains("原味每日坚果混合装750g独立小包"), 5_000));

        // Finishing the results page brings the search page back, where the history must now hold
        // the searched word.
        results.finish();
        View history = search.findViewById(R.id.historyFlowLayout);
        assertTrue(AppHost.screen(search), AppHost.pumpUntil(() -> history.isShown() && texts(history).contains("每日坚果"), 2_000));
    }

    /** The texts of the view and the views in it. */
    private static List<String> texts(View view) {
        // Depth first, own text before the children's; views that are neither text nor groups add
        // nothing.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
