/*
 * Opens the mine tab of a logged-in user and checks its data, its floating ad, a menu entry and
 * the WeChat number. mineFragment digs the MineFragment out of nested fragment managers to reach
 * the float view. scrollAndTap and find walk the visible view tree for a TextView with the exact
 * text, scroll it into sight, then tap it through AppHost. This is how entries below the visible
 * area are reached.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jf.my.fragment.MineFragment;
import com.jf.my.info.ui.AppFeedActivity;
import com.jf.my.info.ui.SettingWechatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.backend.BackendServer;

/** Job 31: the mine tab shows the user's page data, its icons open what they name, a WeChat change shows at once. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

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
    public void theMineTabShowsTheUserItsIconsOpenWhatTheyNameAndANewWechatNumberShowsAtOnce() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000001");
        assertTrue(AppHost.tap(main, "我的"));
        // 128.50 is awaited as the sign that the page data has arrived; the rest is then read from
        // one snapshot.
        assertTrue(AppHost.screen(main), AppHost.pumpUntil(() -> AppHost.screenText(main).contains("128.50"), 5_000));
        List<String> screen = AppHost.screenText(main);
        // The phone shows masked as 138****0001, next to the invite code and a second amount from
        // the same data.
        assertTrue(screen.toString(), screen.contains("138****0001") && screen.contains("邀请码：QH2024") && screen.contains("3.50"));

        // the page's floating ad shows, and opens its page
        View floatAd = mineFragment(((FragmentActivity) main).getSupportFragmentManager()).getView().findViewById(R.id.float_view);
        // Both must hold before the tap: the view is shown, and the stub backend has served the ad
        // image.
        assertTrue(AppHost.pumpUntil(() -> floatAd.isShown() && !server.requests("/img/float-802.png").isEmpty(), 5_000));
        assertTrue(floatAd.findViewById(R.id.floatIv).performClick());
        // The ad's click starts a page whose target, built on the backend's base URL, is in the
        // url extra.
        assertEquals(server.baseUrl() + "/h5/activity/sign-in", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // the stand-in's icon "意见反馈" opens the feedback page through its open code
        assertTrue(AppHost.screen(main), scrollAndTap(main, "意见反馈"));
        Activity feedback = AppHost.topActivity(main);
        assertEquals(AppFeedActivity.class, feedback.getClass());
        feedback.finish();

        // a new WeChat number is on the tab as soon as the number's page saved it
        assertTrue(scrollAndTap(main, "qinghe_wx"));
        Activity wechat = AppHost.topActivity(main);
        assertTrue(wechat instanceof SettingWechatActivity);
        ((EditText) wechat.findViewById(R.id.et_wechat_account)).setText("qinghe_new");
        wechat.findViewById(R.id.tv_submit).performClick();
        // The page finishing after submit is taken as the save having completed.
        assertTrue(AppHost.pumpUntil(wechat::isFinishing, 5_000));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The tab must pick up the new number without being reopened.
        assertTrue(AppHost.screen(main), AppHost.pumpUntil(() -> AppHost.screenText(main).contains("qinghe_new"), 5_000));
    }

    /** The mine tab's fragment, inside the tab's lazy holder. */
    private static Fragment mineFragment(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            // Searches depth-first. A MineFragment is returned as is, an added fragment's children
            // are searched, and fragments not added are skipped. Null comes back when nothing
            // matches.
            Fragment found = fragment instanceof MineFragment ? fragment
                    : fragment.isAdded() ? mineFragment(fragment.getChildFragmentManager()) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Scrolls the view showing the text into sight, as a swipe would, and taps it. */
    static boolean scrollAndTap(Activity main, String text) {
        View view = find(main.getWindow().getDecorView(), text);
        if (view == null) {
            return false;
        }
        // Asks the parents to bring the view's whole rect on screen at once, which scrolls any
        // scrolling ancestor so the tap that follows finds the view in sight.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return AppHost.tap(main, text);
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE is pruned together with its children, so hidden copies of the
        // same text are never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The text must equal the whole label, not part of it; contentEquals accepts any
        // CharSequence the TextView holds.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The loop only runs for ViewGroups; children are tried in order, and the first match
        // wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
