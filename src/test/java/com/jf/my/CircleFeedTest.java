/*
 * Drives one post of the circle tab through each of its actions against the backend server,
 * checking the screen, toasts, the clipboard, saved files and the requests the server recorded.
 * openCircle logs in, grants storage, binds FileDownloader's service in process and opens the tab;
 * the follow and search tests reuse it. Each action is followed by pumpUntil on its visible
 * result, because the app finishes its work later on the main looper. The single test then calls
 * shareToWechatFriend twice and shownPlayer once, in that order.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jf.my.constants.StoragePaths;
import com.jf.my.player.SimpleVideo;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import stubs.backend.BackendServer;

/**
 * Job 39: a post of the 发圈 tab: its text copied with the user's own links, collected (种草),
 * its pictures saved, sent to the moments by the cloud share, shared to WeChat and counted; a
 * video post plays in its cell and saves its video for sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleFeedTest {

    /**
     * Started before each test and stopped after it, so every test sees only its own recorded
     * requests.
     */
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
    public void aPostIsCopiedCollectedSavedSentAndSharedOnce() throws Exception {
        Activity main = openCircle(server);
        // Expected clipboard text: the post's words, a space, this server's goods link and
        // "?pid=10001", the logged-in user's pid.
        String link = server.baseUrl() + "/item/jdp100001";
        assertTrue(AppHost.tap(main, "复制文案"));
        assertTrue(AppHost.pumpUntil(() -> ("换季整理衣柜的三个小方法，同款收纳盒 " + link + "?pid=10001").equals(ShareMoneyTest.clipboard()), 5_000));

        assertTrue(AppHost.tap(main, "种草"));
        // Both the button's new label and the new count text must show.
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(main).containsAll(java.util.Arrays.asList("已种草", "· 4种草")), 5_000));

        assertTrue(AppHost.tap(main, "保存"));
        assertTrue(AppHost.pumpUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The saved files take the names of the post's two images and go under
        // StoragePaths.picturePath.
        assertTrue(new File(StoragePaths.picturePath + "post-4a.png").isFile());
        assertTrue(new File(StoragePaths.picturePath + "post-4b.png").isFile());

        assertTrue(AppHost.tap(main, "一键发群"));
        // The send button lives in a popup window, outside the activity's view tree, so it is
        // found through the application shadow's latest popup and clicked directly.
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_share_circle).performClick();
        assertTrue(AppHost.pumpUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        // Only the first publish request is read; its images field joins the post's image URLs on
        // this server with commas, in post order.
        JsonObject sent = JsonParser.parseString(server.requests("/api/wechat/material/intelligentPublish").get(0).body).getAsJsonObject();
        assertEquals(4, sent.get("materialId").getAsInt());
        assertEquals(server.baseUrl() + "/img/post-4a.png," + server.baseUrl() + "/img/post-4b.png", sent.get("images").getAsString());

        // a share that cannot reach WeChat is not counted; one that does is
        shareToWechatFriend(main);
        assertTrue(AppHost.pumpUntil(() -> "请先安装微信客户端".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // WeChat is installed only after the first share, so that share fails and the second one
        // goes through.
        ShareMoneyTest.installWechat();
        shareToWechatFriend(main);
        // The lambda can capture only effectively final locals, so a one-slot array keeps the
        // intent it found. getNextStartedActivity takes the intent off the queue, so it must be
        // kept for the check below.
        Intent[] opened = new Intent[1];
        assertTrue(AppHost.pumpUntil(() -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null, 10_000));
        assertEquals("com.tencent.mm", opened[0].getComponent().getPackageName());
        // Exactly one count request: the failed share added none.
        assertTrue(AppHost.pumpUntil(() -> server.requests("/api/business/sharerange/incrCount").size() == 1, 5_000));
        assertEquals("{\"id\":\"4\"}", server.requests("/api/business/sharerange/incrCount").get(0).body);

        // a video post (女装) plays in its cell; the host draws a frame, which runs the pager's scroll
        assertTrue(AppHost.tap(main, "女装"));
        AppHost.advance(600);
        // A 1x1 bitmap is enough for the draw pass to run.
        main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        assertTrue(AppHost.screen(main), AppHost.pumpUntil(() -> AppHost.screenText(main).contains("碎花连衣裙上身效果，视频里看清版型。"), 5_000));
        // Other cells may hold players that are off screen, so the visible one is chosen.
        SimpleVideo player = shownPlayer(main.getWindow().getDecorView());
        player.findViewById(R.id.start).performClick();
        assertTrue(AppHost.pumpUntil(() -> player.getCurrentState() == SimpleVideo.CURRENT_STATE_PLAYING, 5_000));

        // a post of a video and a picture offers both; saving the video leads to the share channels
        AppHost.advance(1_100);
        assertTrue(AppHost.tap(main, "分享"));
        assertTrue(AppHost.pumpUntil(() -> AppHost.showingDialog() instanceof AlertDialog, 5_000));
        AlertDialog what = (AlertDialog) AppHost.showingDialog();
        assertEquals("分享图片", what.getListView().getAdapter().getItem(0));
        assertEquals("保存视频", what.getListView().getAdapter().getItem(1));
        // Position 1 with its child view acts as a user's tap on 保存视频.
        what.getListView().performItemClick(what.getListView().getChildAt(1), 1, 1);
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(main).contains("微信好友"), 10_000));
        // The video is downloaded exactly once.
        assertEquals(1, server.requests("/video/post-5.mp4").size());
        // The newest insert into the media store is the saved video; its display name has no
        // extension.
        List<ShadowContentResolver.InsertStatement> inserted = shadowOf(main.getContentResolver()).getInsertStatements();
        ContentValues saved = inserted.get(inserted.size() - 1).getContentValues();
        assertEquals("post-5", saved.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
    }

    /** The video player that shows on the screen. */
    private static SimpleVideo shownPlayer(View view) {
        // Searches depth first in child order: a player counts only when getGlobalVisibleRect
        // reports part of it visible, the first such player wins, and null means none is shown.
        if (view instanceof SimpleVideo && view.getGlobalVisibleRect(new Rect())) {
            return (SimpleVideo) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SimpleVideo found = shownPlayer(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void shareToWechatFriend(Activity main) {
        AppHost.advance(1_100);
        assertTrue(AppHost.tap(main, "分享"));
        assertTrue(AppHost.pumpUntil(() -> AppHost.showingDialog() instanceof AlertDialog, 5_000));
        AlertDialog what = (AlertDialog) AppHost.showingDialog();
        // Waits until 分享图片 is drawn, so getChildAt(0) has a laid-out row to click.
        assertTrue(AppHost.screen(main), AppHost.pumpUntil(() -> AppHost.screenText(main).contains("分享图片"), 5_000));
        what.getListView().performItemClick(what.getListView().getChildAt(0), 0, 0);
        // The channel sheet opened by 分享图片 offers 微信好友.
        assertTrue(AppHost.tap(main, "微信好友"));
    }

    /**
     * Logged in as 13800000001, storage allowed, on the 发圈 tab showing the newest post; the
     * device runs FileDownloader's download service as Android would bind it.
     */
    static Activity openCircle(BackendServer server) throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000001");
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not start bound services by itself, so the service is built and created
        // here, and its binder is registered for this component so that the app's bindService
        // receives it.
        Intent bind = new Intent(main, FileDownloadService.SeparateProcessService.class);
        shadowOf(main.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind));
        assertTrue(AppHost.tap(main, "发圈"));
        // The tab has loaded when the newest post's words show.
        assertTrue(AppHost.pumpUntil(() -> AppHost.screen(main).contains("换季整理衣柜的三个小方法"), 5_000));
        return main;
    }
}
