/*
 * Walks a fan's WeChat number through unbinding and filling in, for the logged-in user
 * 13800000001, whose number on the server starts as qinghe_wx. Each step relies on the state the
 * step before it leaves behind. With a number, the mine tab's row opens SettingWechatActivity.
 * After the unbind empties the session's number, the same row opens EditWechatAccountDialog
 * instead, and the invite page asks for a number. The dialog is then tried with an invalid id,
 * with nothing, and with a valid id, while the test counts the save requests the server received.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.jf.my.Module.common.Dialog.EditWechatAccountDialog;
import com.jf.my.Module.common.Dialog.UnBingdingWechatDialog;
import com.jf.my.info.ui.SettingWechatActivity;
import com.jf.my.user.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Job 49: the WeChat number fans see: unbound from the mine tab, then a new one filled in there. */
@RunWith(RobolectricTestRunner.class)
public class WechatAccountTest {

    /**
     * The save endpoint whose request count shows which dialog submissions reached the server.
     */
    private static final String SAVE = "/api/user/saveWechatInfo";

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
    public void theNumberIsUnboundFromTheMineTabAndANewOneFilledIn() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000001");
        assertTrue(AppHost.tap(main, "我的"));

        // with a number, the row opens the number's page (修改微信号), which unbinds it after asking
        main.findViewById(R.id.rl_set_weixin).performClick();
        Activity page = AppHost.topActivity(main);
        assertTrue(page instanceof SettingWechatActivity);
        assertTrue(AppHost.screenText(page).contains("修改微信号"));
        // The number shown is the one the server's data holds for this user.
        assertEquals("qinghe_wx", ((TextView) page.findViewById(R.id.et_wechat_account)).getText().toString());
        assertTrue(AppHost.tap(page, "解除绑定"));
        assertTrue(AppHost.showingDialog() instanceof UnBingdingWechatDialog);
        AppHost.showingDialog().findViewById(R.id.btn_confirm).performClick();
        // Confirming the unbind sends /api/user/untied/wechat, and the page finishes only once
        // that answer has come back.
        assertTrue(AppHost.pumpUntil(page::isFinishing, 5_000));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.requests("/api/user/untied/wechat").size());
        // The local session now holds an empty number, which is what makes the row below open the
        // fill-in dialog rather than the number's page.
        assertEquals("", UserSession.getCurrentUser().getWxNumber());

        // with no number the invite page asks for one, and its button opens the number's page
        main.findViewById(R.id.share_friends).performClick();
        Activity invite = AppHost.topActivity(main);
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(invite).contains("填写你的微信号，受邀的好友可以加你微信"), 5_000));
        assertTrue(AppHost.tap(invite, "立即填写"));
        Activity fill = AppHost.topActivity(main);
        assertTrue(fill instanceof SettingWechatActivity);
        // Both pages are closed so that the row click below starts again from the mine tab.
        fill.finish();
        invite.finish();

        // and the mine tab's row opens the fill-in dialog
        main.findViewById(R.id.rl_set_weixin).performClick();
        Dialog edit = AppHost.showingDialog();
        assertTrue(edit instanceof EditWechatAccountDialog);

        // not a WeChat id: refused, the dialog stays for another try
        ((TextView) edit.findViewById(R.id.et_wechat_account)).setText("1ab");
        edit.findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppHost.pumpUntil(() -> "请输入正确的微信号".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        // A refused id leaves the dialog open, so the same dialog is reused for the empty attempt.
        assertTrue(edit.isShowing());

        // nothing typed: the dialog closes without sending
        ((TextView) edit.findViewById(R.id.et_wechat_account)).setText("");
        edit.findViewById(R.id.tv_confirm).performClick();
        assertFalse(edit.isShowing());
        // Exactly one save request so far; the empty submission added none, and the valid save
        // below raises the count to two.
        assertEquals(1, server.requests(SAVE).size());

        main.findViewById(R.id.rl_set_weixin).performClick();
        Dialog again = AppHost.showingDialog();
        ((TextView) again.findViewById(R.id.et_wechat_account)).setText("new_wx_01");
        again.findViewById(R.id.tv_confirm).performClick();
        // The dialog closes only after the server has answered the save.
        assertTrue(AppHost.pumpUntil(() -> !again.isShowing(), 5_000));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.requests(SAVE).size());
        // The session takes the new number after the save succeeds.
        assertEquals("new_wx_01", UserSession.getCurrentUser().getWxNumber());
    }
}
