/*
 * Takes a logged-in user whose Pinduoduo account is unbound through search results. The 全部 tab
 * leaves Pinduoduo goods out under a notice, the 拼多多 tab shows a prompt, and the prompt's dialog
 * leads to a web binding page. The test then plays that page's part by posting its state to the
 * page url's path. It closes the page and replays the return lifecycle of the results activity,
 * after which the Pinduoduo goods show and open their detail. The helpers read the all-platform
 * list's adapter data, post JSON, and move the pager by drawing a frame.
 */
package com.jf.my;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.Module.common.Dialog.PddAuthDialog;
import com.jf.my.Module.common.View.CommonRecyclerView;
import com.jf.my.goods.shopping.ui.fragment.AllPlatformFragment;
import com.jf.my.pojo.AllPlatformGoods;
import com.jf.my.goods.shopping.ui.CommonGoodsDetailNewActivity;

import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Job 55, Pinduoduo: an unbound user binds his account through the app's own prompt and dialog. */
@RunWith(RobolectricTestRunner.class)
public class PddAuthTest {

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
    public void anUnboundUserBindsPinduoduoThroughTheSearchTabsPromptThenItsGoodsOpen() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000001");
        Activity results = AppHost.search(main, "T恤");
        // all platforms together leave Pinduoduo's goods out for him, under the banner that says so
        showTab(results, "全部");
        // Waits for both the notice and at least one group of source "1", so the check for source
        // "5" below runs on a loaded list rather than an empty one.
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(results).contains("由于拼多多暂无授权，当前未展示拼多多")
                && allPlatformSources(results).contains("1"), 5_000));
        // The message carries the sources found, so a failure shows which sources arrived.
        assertFalse(allPlatformSources(results).toString(), allPlatformSources(results).contains("5"));
        showTab(results, "拼多多");
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(results).contains("由于拼多多暂未授权"), 5_000));
        assertFalse(AppHost.screenText(results).contains("纯棉T恤女短袖夏季学生宽松上衣"));

        assertTrue(AppHost.tap(results, "前往授权"));
        assertTrue(AppHost.pumpUntil(() -> AppHost.showingDialog() instanceof PddAuthDialog, 5_000));
        // Both texts must be on screen at the same time; containsAll fails if either is missing.
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(results).containsAll(java.util.Arrays.asList("申请拼多多绑定备案", "暂不备案")), 5_000));
        assertTrue(AppHost.tap(results, "前往备案"));
        Activity page = AppHost.topActivity(main);
        assertTrue(page instanceof ShowWebActivity);
        // the binding page is approved there (the page posts its state), then the user comes back
        String url = page.getIntent().getStringExtra("url");
        // For example, path?state=abc posts {"state":"abc"} to path. indexOf('?') is -1 for a url
        // without a query, and substring would then throw.
        post(url.substring(0, url.indexOf('?')), "{\"state\":\"" + Uri.parse(url).getQueryParameter("state") + "\"}");
        // comeBackTo then replays the pause-to-resume sequence that the system runs for the
        // activity below when the page on top closes.
        page.finish();
        comeBackTo(results);

        // After the return, the goods in the 拼多多 tab replace the notice.
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(results).contains("纯棉T恤女短袖夏季学生宽松上衣"), 5_000));
        assertFalse(AppHost.screenText(results).contains("由于拼多多暂未授权"));
        assertTrue(AppHost.tap(results, "纯棉T恤女短袖夏季学生宽松上衣"));
        assertTrue(AppHost.topActivity(main) instanceof CommonGoodsDetailNewActivity);
    }

    /** The platforms of the all-platform list's groups. */
    private static List<String> allPlatformSources(Activity results) {
        List<String> sources = new ArrayList<>();
        // Only AllPlatformFragment instances that have a view are read; fragments without a view
        // are skipped, so the list is empty until the tab has been created.
        for (Fragment fragment : ((FragmentActivity) results).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AllPlatformFragment && fragment.getView() != null) {
                CommonRecyclerView list = fragment.getView().findViewById(R.id.mRecyclerView);
                // The casts assume the adapter is a BaseQuickAdapter holding AllPlatformGoods
                // groups; any other adapter or item type throws ClassCastException.
                for (Object group : ((BaseQuickAdapter<?, ?>) list.getRecyclerView().getAdapter()).getData()) {
                    sources.add(((AllPlatformGoods) group).getItemSource());
                }
            }
        }
        return sources;
    }

    /** The binding page's form submission. */
    private static void post(String url, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        // setDoOutput must come before getOutputStream, which throws a ProtocolException
        // otherwise.
        connection.setDoOutput(true);
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // getInputStream sends the request and throws on an error status, which fails the test; a
        // successful reply must also carry the pid pdd_10001.
        assertTrue(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"pid\":\"pdd_10001\""));
    }

    /** The page above was closed: the host pauses and resumes the activity below, as the system does. */
    static void comeBackTo(Activity activity) {
        // The calls follow the system's order for an activity coming back to the front: pause,
        // stop, restart, start, resume, then onPostResume.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        // onPostResume is protected in Activity and has no Instrumentation call, so it is invoked
        // last, by reflection.
        ReflectionHelpers.callInstanceMethod(activity, "onPostResume");
    }

    /** Taps the tab; the host draws a frame, which runs the pager's scroll to the page. */
    private static void showTab(Activity activity, String title) {
        // tap returns false when no view shows the title, which fails the test here.
        assertTrue(AppHost.tap(activity, title));
        AppHost.advance(600);
        // Only the draw pass matters, so a 1x1 bitmap is enough; it runs between the 600 ms and 50
        // ms advances.
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        AppHost.advance(50);
    }
}
