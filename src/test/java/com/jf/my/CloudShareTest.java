/*
 * Drives the share page through 云发单分享 against a freshly started BackendServer and checks the one
 * request it makes to the group-publishing endpoint. The steps must run in order. The picture list
 * has to hold its two items before the tap, the popup's group button opens a WechatGroupDialog,
 * and the recorded request is read only after the toast 已发送到群. The request's images field is then
 * fetched back from the server, which shows the poster was uploaded there rather than linked from
 * elsewhere.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jf.my.Module.common.Dialog.WechatGroupDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import stubs.backend.BackendServer;

/** Job 24: the share page's 云发单分享 uploads the chosen poster and sends it and the text to the chosen WeChat groups. */
@RunWith(RobolectricTestRunner.class)
public class CloudShareTest {

    private BackendServer server;

    @Before
    public void setUp() {
        // A new server for each test, stopped in tearDown, so requests(...) holds only what this
        // test sent.
        server = AppHost.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void cloudPostingSendsTheUploadedPosterAndTheTextToTheChosenGroups() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000001");
        Activity share = ShareMoneyTest.openSharePage(main);
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(share).contains("云发单分享"), 5_000));
        // the poster (a file here) is chosen first: it is uploaded, and the post carries its address
        RecyclerView pictures = share.findViewById(R.id.id_recyclerview_horizontal);
        // The tap below comes only once the list holds both items, the poster among them.
        assertTrue(AppHost.pumpUntil(() -> pictures.getAdapter().getItemCount() == 2, 10_000));

        assertTrue(AppHost.tap(share, "云发单分享"));
        // The popup is taken from the application's shadow as the latest one shown, not looked up
        // through the activity's views.
        PopupWindow choice = shadowOf(main.getApplication()).getLatestPopupWindow();
        choice.getContentView().findViewById(R.id.btn_share_qun).performClick();
        assertTrue(AppHost.pumpUntil(() -> AppHost.showingDialog() instanceof WechatGroupDialog, 5_000));
        Dialog groups = AppHost.showingDialog();
        assertTrue(AppHost.screen(share), AppHost.pumpUntil(() -> AppHost.screenText(share).containsAll(java.util.Arrays.asList("青禾好物1群", "青禾好物2群")), 5_000));
        // Checking every group listed is why both group names are expected in the groups field
        // below, in list order.
        groups.findViewById(R.id.iv_check_all).performClick();
        assertTrue(AppHost.tap(share, "确定"));
        assertTrue(AppHost.pumpUntil(() -> "已发送到群".equals(ShadowToast.getTextOfLatestToast()), 5_000));

        // Only the first recorded request is parsed, and only its images, groups and title fields
        // are checked.
        JsonObject sent = JsonParser.parseString(server.requests("/api/wechat/material/intelligentPublishGroup").get(0).body).getAsJsonObject();
        String images = sent.get("images").getAsString();
        assertTrue(images, images.startsWith(server.baseUrl() + "/"));
        try (InputStream in = new URL(images).openStream()) {
            // Reading the image back through its URL and decoding it shows that the stored file is
            // a real picture, 750 wide.
            assertEquals(750, BitmapFactory.decodeStream(in).getWidth());
        }
        assertEquals("[{\"groupName\":\"青禾好物1群\"},{\"groupName\":\"青禾好物2群\"}]", sent.get("groups").toString());
        assertTrue(sent.get("title").getAsString().startsWith("原味每日坚果混合装750g独立小包"));
    }
}
