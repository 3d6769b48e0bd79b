package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.Activity.SearchFansActivity;
import com.jf.my.Module.common.Dialog.FansRemarkDialog;
import com.jf.my.Module.common.Dialog.QrcodeDialog;
import com.jf.my.info.ui.FansActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Job 32: the team's fans, a fan's remark, and the search over names, phones and remarks. */
@RunWith(RobolectricTestRunner.class)
public class FansTest {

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
    public void aFanGetsARemarkThatTheSearchFinds() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000001");
        assertTrue(AppHost.tap(main, "我的"));
        // Clicked directly by id, since the entry is found by view rather than by its text.
        main.findViewById(R.id.my_team).performClick();
        Activity fans = AppHost.topActivity(main);
        assertTrue(fans instanceof FansActivity);
        // Waits for the team list to load before any row is looked up.
        assertTrue(AppHost.pumpUntil(() -> AppHost.screen(fans).contains("直属粉丝(3)"), 5_000));

        // an empty remark is refused before anything is sent
        remarkOf(fans, "小满").performClick();
        Dialog dialog = AppHost.showingDialog();
        assertTrue(dialog instanceof FansRemarkDialog);
        dialog.findViewById(R.id.btn_confirm).performClick();
        // An empty remark is refused on the device: a toast shows the hint text.
        assertEquals(main.getString(R.string.info_fans_remark_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("/api/user/fansInfo/updateRemark").isEmpty());

        remarkOf(fans, "小满").performClick();
        ((TextView) AppHost.showingDialog().findViewById(R.id.et_remark)).setText("老同学");
        AppHost.showingDialog().findViewById(R.id.btn_confirm).performClick();
        // Waits for the request to arrive, then gives the list extra time to refresh with the
        // reply.
        assertTrue(AppHost.pumpUntil(() -> !server.requests("/api/user/fansInfo/updateRemark").isEmpty(), 5_000));
        AppHost.pumpUntil(() -> false, 300);
        // rowOf already throws if no row shows the remark, so a found row proves the list was
        // updated.
        assertNotNull(remarkOf(fans, "老同学")); // the row shows the remark in place of the name

        // the fan's detail: under the avatar, once it has loaded, its texts and buttons can be read
        rowOf(fans, "老同学").performClick();
        assertTrue(AppHost.pumpUntil(() -> AppHost.showingDialog() instanceof QrcodeDialog, 5_000));
        Dialog detail = AppHost.showingDialog();
        // The placeholder's width tells the loaded avatar apart from the default icon.
        int placeholderWidth = main.getDrawable(R.drawable.head_icon).getIntrinsicWidth();
        ImageView head = detail.findViewById(R.id.iv_head);
        // The check passes only once the avatar was fetched and drawn with a different width. The
        // name, the "备注：" label and the modify button must also be shown and laid out.
        assertTrue(AppHost.pumpUntil(() -> !server.requests("/img/head-10002.png").isEmpty()
                && head.getDrawable() != null && head.getDrawable().getIntrinsicWidth() != placeholderWidth
                && "小满".contentEquals(((TextView) detail.findViewById(R.id.tv_name)).getText())
                && detail.findViewById(R.id.tv_name).getGlobalVisibleRect(new Rect())
                && "备注：老同学".contentEquals(((TextView) detail.findViewById(R.id.tv_remark)).getText())
                && detail.findViewById(R.id.tv_modify_remark).getHeight() > 0, 5_000));
        // Closed so the next taps reach the activity, because tap looks in a dialog on top first.
        detail.dismiss();

        // the search: nothing typed is refused, the remark finds the fan
        assertTrue(AppHost.tap(fans, "搜索"));
        Activity search = AppHost.topActivity(main);
        assertTrue(search instanceof SearchFansActivity);
        assertTrue(AppHost.tap(search, "搜索"));
        // An empty search is refused with the hint toast.
        assertEquals(main.getString(R.string.info_search_fans_hint), ShadowToast.getTextOfLatestToast());
        // type writes into the top activity, which is now the search page.
        AppHost.type(main, R.id.input, "同学");
        assertTrue(AppHost.tap(search, "搜索"));
        assertTrue(AppHost.pumpUntil(() -> AppHost.screen(search).contains("老同学"), 5_000));
        AppHost.type(main, R.id.input, "没有这个人");
        assertTrue(AppHost.tap(search, "搜索"));
        assertTrue(AppHost.pumpUntil(() -> !AppHost.screen(search).contains("老同学"), 5_000));
        // A search with no match clears the results and shows the empty toast.
        assertEquals(main.getString(R.string.info_search_fans_empty), ShadowToast.getTextOfLatestToast());
    }

    /** The remark button of the team row showing this name, scrolled to as a user would. */
    private static View remarkOf(Activity activity, String name) {
        return rowOf(activity, name).findViewById(R.id.iv_remark);
    }

    /** The team row showing this name, scrolled to as a user would. */
    private static View rowOf(Activity activity, String name) {
        // Takes the first shown list that has rows, searching the view tree depth first.
        RecyclerView list = AppHost.shownList(activity.getWindow().getDecorView(), RecyclerView.class);
        assertNotNull("no list", list);
        // Starts from the top, so scrolling down can reach every row.
        list.scrollToPosition(0);
        AppHost.advance(50);
        // Bounds the search to itemCount + 1 passes. For example, 3 items give at most 4 checks
        // before the failure.
        for (int tries = 0; tries <= list.getAdapter().getItemCount(); tries++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                // The row's phone field shows the fan's name, or the remark in its place once one
                // is set.
                TextView shown = list.getChildAt(i).findViewById(R.id.phone);
                if (shown != null && name.contentEquals(shown.getText())) {
                    return list.getChildAt(i);
                }
            }
            // Scrolls by half a screen so consecutive passes overlap and no row is skipped between
            // them.
            list.scrollBy(0, list.getHeight() / 2);
            AppHost.advance(50);
        }
        // Fails the test when no pass found the name.
        throw new AssertionError("no row of " + name);
    }
}
