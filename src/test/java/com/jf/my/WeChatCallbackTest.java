/*
 * Sends WeChat SDK requests and responses to the app the way WeChat's channel does, through
 * fromWeChat, and checks what WXEntryActivity does with them. A ShowMessageFromWX request must
 * toast its extInfo and finish. A GetMessageFromWX request must start MainActivity. A mini-program
 * response must be logged with its extMsg and the entry must finish. Each test starts its own stub
 * backend and stops it afterwards.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jf.my.utils.LogUtil;
import com.jf.my.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import stubs.backend.BackendServer;

/** Job 58: what WeChat sends to the app's WXEntryActivity reaches its hooks. */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = AppHost.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** WeChat sends a request or response to the app's entry screen, as its SDK channel does; the screen that opens. */
    private static Activity fromWeChat(Activity main, Consumer<Bundle> content) {
        // The caller's content fills the bundle first. The token pair is put afterwards, so
        // content cannot overwrite it.
        Bundle bundle = new Bundle();
        content.accept(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Targeting the app's own package makes the send open this app's entry activity, which is
        // then read back as the top activity.
        args.targetPkgName = main.getPackageName();
        args.content = "weixin://sendreq";
        args.bundle = bundle;
        // send must report success, or the top activity returned below would not be the entry
        // screen.
        assertTrue(MMessageActV2.send(main, args));
        return AppHost.topActivity(main);
    }

    @Test
    public void aMessageWeChatAsksTheAppToShowIsShown() throws Exception {
        Activity main = AppHost.agreeAndEnter().get();
        ShowMessageFromWX.Req show = new ShowMessageFromWX.Req();
        WXAppExtendObject content = new WXAppExtendObject();
        content.extInfo = "来自微信的活动消息";
        show.message = new WXMediaMessage(content);
        // The method reference writes the request's fields into the bundle that fromWeChat sends.
        Activity entry = fromWeChat(main, show::toBundle);
        assertTrue(entry instanceof WXEntryActivity);
        // The request's extInfo appears as a toast, and the entry screen finishes itself
        // afterwards.
        assertEquals("来自微信的活动消息", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void openingFromWeChatStartsTheAppAndAMiniProgramAnswerIsTaken() throws Exception {
        Activity main = AppHost.agreeAndEnter().get();
        Activity entry = fromWeChat(main, new GetMessageFromWX.Req()::toBundle);
        // A GetMessageFromWX request makes the entry screen start MainActivity.
        Intent start = shadowOf(entry).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());

        WXLaunchMiniProgram.Resp answer = new WXLaunchMiniProgram.Resp();
        answer.extMsg = "from-mini-program";
        Activity second = fromWeChat(main, answer::toBundle);
        assertTrue(second instanceof WXEntryActivity);
        assertTrue(second.isFinishing());
        // The response is logged under LogUtil.TAG as "onResp " followed by its extMsg; the test
        // looks for that exact message.
        assertTrue(ShadowLog.getLogsForTag(LogUtil.TAG).stream().anyMatch(log -> "onResp from-mini-program".equals(log.msg)));
    }
}
