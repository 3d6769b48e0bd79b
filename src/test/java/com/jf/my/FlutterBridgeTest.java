/*
 * Drives the native side of a Flutter method channel directly: it dispatches calls on the
 * FlutterBoost engine's Dart executor, as the Dart side would, after an SMS login against a stub
 * backend. setUp starts a fresh backend before each test and tearDown stops it. The test checks
 * several things: answers come from the logged-in session, unread message counts follow the server
 * and reads, a page URL opens a native activity, and unknown method names fall through to
 * notImplemented.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.idlefish.flutterboost.FlutterBoost;
import com.jf.my.info.ui.FansActivity;
import com.jf.my.utils.encrypt.CryptoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import stubs.backend.BackendServer;

/** Job 52: the native side of the Flutter pages' channel, as the App registers it on the engine. */
@RunWith(RobolectricTestRunner.class)
public class FlutterBridgeTest {

    /**
     * Returned by call when the handler answers notImplemented, so that case stays apart from a
     * success whose result is null.
     */
    private static final String NOT_IMPLEMENTED = "notImplemented";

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
    public void theChannelAnswersFromTheSessionAndOpensNativePages() throws Exception {
        ActivityController<Activity> first = AppHost.agreeAndEnter();
        Activity main = first.get();
        AppHost.loginBySms(main, server, "登录后可享受更多专属优惠，立即登录", "13800000001");

        String user = (String) call("getUserInfo", null);
        assertTrue(user, user.contains("\"phone\":\"13800000001\""));
        assertTrue(user, user.contains("\"token\":\""));
        assertEquals(CryptoUtil.md5("qinghe123"), call("passwordMd5", "qinghe123"));
        // The md5 must equal CryptoUtil's for the same text, and an empty password must come back
        // as an empty string rather than a hash.
        assertEquals("", call("passwordMd5", ""));

        // unread counts: the message center's per type (two of type 1, one of type 2), less what is read
        assertTrue(AppHost.pumpUntil(() -> Integer.valueOf(3).equals(call("getMessageNumber", "[]")), 5_000));
        // Filtering by type "1" leaves the two messages of that type. Once type 1 is marked read,
        // the total drops from 3 to the single type-2 message.
        assertEquals(2, call("getMessageNumber", "[\"1\"]"));
        assertEquals("success", call("removeMessageNumber", "{\"businessType\":1}"));
        assertEquals(1, call("getMessageNumber", "[]"));

        Map<String, Object> page = new HashMap<>();
        page.put("url", "openFansListPager");
        page.put("params", new HashMap<>());
        call("openFlutterPage", page);
        assertTrue(AppHost.topActivity(main) instanceof FansActivity);

        // A method name the handler does not know must answer notImplemented, not success.
        assertEquals(NOT_IMPLEMENTED, call("noSuchMethod", null));

        // a later start, still logged in, loads the server's counts again
        AppHost.laterStartOf(first);
        assertTrue(AppHost.pumpUntil(() -> Integer.valueOf(3).equals(call("getMessageNumber", "[]")), 5_000));
    }

    /** A call as the Dart side makes it; the answer, or NOT_IMPLEMENTED. */
    private static Object call(String method, Object arguments) {
        // A one-element array lets the anonymous Result write the answer back. It is read right
        // after dispatchMethodCall returns, so an answer given later on another turn of the loop
        // would be lost and null returned.
        Object[] answer = new Object[1];
        FlutterBoost.instance().engineProvider().getDartExecutor().dispatchMethodCall("miyuan_flutter_native_channel",
                new MethodCall(method, arguments), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        answer[0] = result;
                    }

                    @Override
                    public void notImplemented() {
                        answer[0] = NOT_IMPLEMENTED;
                    }
                });
        return answer[0];
    }
}
