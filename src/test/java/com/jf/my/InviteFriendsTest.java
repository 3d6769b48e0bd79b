/*
 * Takes a logged-in user from the mine tab to the invite page and shares its posters to WeChat.
 * The share is tried first with no WeChat installed, where only a toast is expected. After
 * ShareMoneyTest.installWechat it is tried as a picture: an intent to the WeChat package with a
 * stream extra. It is then tried as a link whose text carries the backend's invite URL.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Job 25: 我的 → 邀请好友: the invite posters with the user's QR code, shared to WeChat as a picture or a link. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {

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
    public void theInvitePosterAndLinkGoToWechatWithTheInviteCode() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000001");
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(AppHost.tap(main, "我的"));
        // The mine tab loads its views asynchronously, so the invite entry is awaited before it is
        // clicked.
        assertTrue(AppHost.pumpUntil(() -> main.findViewById(R.id.share_friends) != null, 5_000));
        main.findViewById(R.id.share_friends).performClick();
        Activity invite = AppHost.topActivity(main);
        ViewGroup posters = invite.findViewById(R.id.viewpager);
        // The poster pager fills in asynchronously; up to ten seconds are allowed for its first
        // child.
        assertTrue(AppHost.pumpUntil(() -> posters.getChildCount() > 0, 10_000));

        // without WeChat the share ends in the app's answer
        assertTrue(AppHost.tap(invite, "分享海报"));
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(invite).contains("微信好友"), 5_000));
        assertTrue(AppHost.tap(invite, "微信好友"));
        assertEquals("请先安装对应的客户端", ShadowToast.getTextOfLatestToast());
        // Null means the failed share started no activity at all.
        assertNull(shadowOf(invite).getNextStartedActivity());

        ShareMoneyTest.installWechat();
        assertTrue(AppHost.tap(invite, "分享海报"));
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(invite).contains("微信好友"), 5_000));
        assertTrue(AppHost.tap(invite, "微信好友"));
        Intent picture = shadowOf(invite).getNextStartedActivity();
        assertEquals("com.tencent.mm", picture.getComponent().getPackageName());
        // The picture share is read at once after the tap; the stream extra holds the poster
        // image's Uri.
        assertNotNull(picture.getParcelableExtra(Intent.EXTRA_STREAM));

        assertTrue(AppHost.tap(invite, "分享链接"));
        assertTrue(AppHost.tap(invite, "微信好友"));
        Intent[] link = new Intent[1];
        // The assignment inside the condition keeps the first intent started, because the link
        // share is polled for rather than read at once.
        assertTrue(AppHost.pumpUntil(() -> (link[0] = shadowOf(invite).getNextStartedActivity()) != null, 5_000));
        String text = link[0].getStringExtra(Intent.EXTRA_TEXT);
        // The expected URL is built on server.baseUrl(), so it matches wherever the stub backend
        // runs. QH2024 is the user's invite code.
        assertTrue(text, text.contains(server.baseUrl() + "/h5/invite?inviteCode=QH2024"));
    }
}
