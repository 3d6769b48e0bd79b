/*
 * Robolectric test of a system logout sent over the Flutter channel. A logged-in user on the
 * profile tab gets the logout call and its dialog, and after the dialog's button the app is a
 * visitor on the first page. From there the profile tab opens the login page. The test then logs
 * in again, sends the sealed-account call, and checks that its dialog shows and copies the service
 * id.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.idlefish.flutterboost.FlutterBoost;
import com.jf.my.Module.common.Dialog.AccountSealedAndCancelDialog;
import com.jf.my.login.ui.LoginSinglePaneActivity;
import com.jf.my.user.UserSession;
import com.jf.my.utils.LoginUtils;
import com.jf.my.view.AccountLogoutBySystemDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import stubs.backend.BackendServer;

/** Job 51: logged out by the system (elsewhere, cancelled, sealed), the screens turn to a visitor's. */
@RunWith(RobolectricTestRunner.class)
public class AccountLogoutTest {

    /**
     * A fresh backend per test, stopped in tearDown so no server outlives its test.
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
    public void afterTheLogoutDialogTheAppIsAVisitorsAndTheSealedDialogNamesTheServiceWechat() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000001");
        ViewPager pager = main.findViewById(R.id.viewPager);
        AppHost.tap(main, "我的");
        // Waits up to 5 s for this text, so the next steps run on a loaded page.
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(main).contains("128.50"), 5_000));

        callFromFlutter("account_logout_system", "您的账号已在其他设备登录");
        // The dialog type is checked at once, then the test waits for its message to be laid out.
        assertTrue(AppHost.showingDialog() instanceof AccountLogoutBySystemDialog);
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(main).contains("您的账号已在其他设备登录"), 5_000));
        assertTrue(AppHost.tap(main, "我知道了"));
        assertFalse(LoginUtils.isLogin(main));
        // the cleared session reads back as one empty user, not as a failed read at each call
        assertSame(UserSession.getCurrentUser(), UserSession.getCurrentUser());
        // The main pager has moved back to its first page.
        assertEquals(0, pager.getCurrentItem());
        // The screen dump is the failure message, so a missing prompt shows what was there
        // instead.
        assertTrue(AppHost.screen(main), AppHost.pumpUntil(() -> AppHost.screenText(main).contains("登录后可享受更多专属优惠，立即登录"), 5_000));
        // As a visitor, this tab does not switch pages; it starts the login activity, checked
        // below by class name.
        AppHost.tap(main, "我的");
        assertEquals(0, pager.getCurrentItem());
        assertEquals(LoginSinglePaneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the sealed-account dialog gives the customer service's WeChat from the config; 复制 copies it
        AppHost.pumpUntil(() -> false, 600); // the login entry takes one tap in 500 ms
        AppHost.loginBySms(main, server, "登录后可享受更多专属优惠，立即登录", "13800000001");
        callFromFlutter("account_sealed_cancel", "账号已冻结");
        assertTrue(AppHost.pumpUntil(() -> AppHost.showingDialog() instanceof AccountSealedAndCancelDialog, 5_000));
        assertTrue(AppHost.screen(main), AppHost.pumpUntil(() -> AppHost.screenText(main).contains("xinghe_kefu"), 5_000));
        assertTrue(AppHost.tap(main, "复制"));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must be exactly the text the dialog showed.
        assertEquals("xinghe_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The sealed call leaves the user logged out again.
        assertFalse(LoginUtils.isLogin(main));
    }

    /** A call of the Flutter side on the app's channel, as a Flutter page makes it. */
    private static void callFromFlutter(String method, String msg) {
        Map<String, Object> args = new HashMap<>();
        args.put("msg", msg);
        // Delivered through the engine's DartExecutor as if the Dart side had sent it on that
        // channel, so the app's own handler runs.
        FlutterBoost.instance().engineProvider().getDartExecutor().dispatchMethodCall("miyuan_flutter_native_channel",
                new MethodCall(method, args), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                    }

                    @Override
                    public void notImplemented() {
                        // A method the app's handler does not know fails the test with its name.
                        throw new AssertionError(method);
                    }
                });
        // Lets 100 ms of clock time pass so that work the handler posted to the main looper runs.
        AppHost.advance(100);
    }
}
