/*
 * Sends push-notification taps to the app the way the push SDK broadcasts them, and checks where
 * each one lands. tapNotification resolves the single receiver registered for the opened action
 * with the app's category, then sends the JSON message to it explicitly. While the app runs, a
 * logged-in user's goods message opens the goods detail. After the main activity is destroyed, a
 * business message must start the app into the Flutter information centre. A PDD goods message
 * over that page then brings up the filing dialog.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.idlefish.flutterboost.containers.MyBoostFlutterActivity;
import com.jf.my.Activity.GoodsDetailNewActivity;
import com.jf.my.Module.common.Dialog.PddAuthDialog;
import com.jf.my.utils.activity.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer;

/** Job 35: a tapped push notification opens the place of its kind, in the running app or by starting it. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = AppHost.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The push SDK's broadcast of a tapped notification, to the receiver that takes the app's package as its category; the message as JSON. */
    private static void tapNotification(String message) {
        String app = AppHost.context().getPackageName();
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app).putExtra("cn.jpush.android.EXTRA", message);
        List<ResolveInfo> receivers = AppHost.context().getPackageManager().queryBroadcastReceivers(opened, 0);
        // Exactly one receiver must match the action and category; the intent is then addressed to
        // that receiver's class.
        assertEquals(1, receivers.size());
        AppHost.context().sendBroadcast(opened.setClassName(app, receivers.get(0).activityInfo.name));
    }

    @Test
    public void aTappedNotificationOpensThePlaceOfItsKind() throws Exception {
        ActivityController<Activity> first = AppHost.agreeAndEnter();
        AppHost.loginBySms(first.get(), server, "登录后可享受更多专属优惠，立即登录", "13800000001");
        // with the app up, a goods message (kind 9) opens the goods at once
        tapNotification("{\"pushType\": 9, \"pushGoodsInfo\": {\"itemSourceId\": \"tm100001\", \"itemSource\": \"1\"}}");
        Activity[] detail = new Activity[1];
        // The assignment inside the condition keeps the top activity so its text can be checked
        // next.
        assertTrue(AppHost.pumpUntil(() -> (detail[0] = AppHost.topActivity(first.get())) instanceof GoodsDetailNewActivity, 5_000));
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(detail[0]).contains("家用抽屉式收纳箱大号加厚三层"), 5_000));
        detail[0].finish();
        // Destroying the first activity models a closed app, so the next tap has to start it
        // again.
        first.pause().stop().destroy();
        // with the app closed, a business message (kind 6) starts it, and it opens the centre on that business
        tapNotification("{\"pushType\": 6, \"businessType\": 2}");
        Activity[] centre = new Activity[1];
        assertTrue(AppHost.pumpUntil(() -> {
            // Each poll also moves the clock 100 ms, so timed work during the restart gets to run.
            AppHost.advance(100);
            return (centre[0] = AppHost.topActivity(first.get())) instanceof MyBoostFlutterActivity;
        }, 10_000));
        MyBoostFlutterActivity page = (MyBoostFlutterActivity) centre[0];
        assertEquals("/informationCenter", page.getContainerUrl());
        // The business type from the message, 2, reaches the Flutter page as the businessType
        // entry of its params map.
        assertEquals(2, ((Map<?, ?>) page.getIntent().getSerializableExtra(BoostFlutterActivity.EXTRA_PARAMS)).get("businessType"));
        // over that Flutter page, a PDD goods message goes to the main screen, which asks the unfiled user to file
        tapNotification("{\"pushType\": 9, \"pushGoodsInfo\": {\"itemSourceId\": \"pdd100001\", \"itemSource\": \"5\"}}");
        assertTrue(AppHost.pumpUntil(() -> AppHost.showingDialog() instanceof PddAuthDialog, 5_000));
        // ActivityStack finds the main activity under the Flutter page, and the filing text is
        // read from its screen.
        assertTrue(AppHost.screenText(ActivityStack.getInstance().getActivityOfClass(MainActivity.class)).contains("申请拼多多绑定备案"));
    }
}
