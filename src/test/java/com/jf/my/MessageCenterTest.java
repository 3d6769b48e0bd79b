package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.idlefish.flutterboost.containers.MyBoostFlutterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import stubs.backend.BackendServer;

/** Job 35: a tapped message notification opens the Flutter message centre, in the running app or by starting it. */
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

    @Test
    public void aMessageNotificationOpensTheMessageCentre() throws Exception {
        ActivityController<Activity> first = AppHost.agreeAndEnter();
        AppHost.loginBySms(first.get(), server, "登录后可享受更多专属优惠，立即登录", "13800000001");
        // with the app up, the push SDK's broadcast of the tapped notification opens the centre at once
        AppHost.context().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(AppHost.context().getPackageName()));
        Activity[] centre = new Activity[1];
        assertTrue(AppHost.pumpUntil(() -> (centre[0] = AppHost.topActivity(first.get())) instanceof MyBoostFlutterActivity, 5_000));
        assertEquals("/informationCenter", ((MyBoostFlutterActivity) centre[0]).getContainerUrl());
        centre[0].finish();
        first.pause().stop().destroy();
        // the push SDK starts the launcher's activity with the message's type (6: a business message)
        Intent push = AppHost.context().getPackageManager().getLaunchIntentForPackage(AppHost.context().getPackageName());
        push.putExtra("pushType", 6);
        push.putExtra("businessType", 2);
        Activity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        // the splash ad counts down on the app's clock and leaves
        assertTrue(AppHost.pumpUntil(() -> {
            AppHost.advance(100);
            return AppHost.topActivity(main) instanceof MyBoostFlutterActivity;
        }, 10_000));
        MyBoostFlutterActivity page = (MyBoostFlutterActivity) AppHost.topActivity(main);
        assertEquals("/informationCenter", page.getContainerUrl());
        assertEquals(2, ((Map<?, ?>) page.getIntent().getSerializableExtra(BoostFlutterActivity.EXTRA_PARAMS)).get("businessType"));
    }
}
