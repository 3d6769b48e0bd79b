package com.jf.my.Module.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jf.my.MainActivity;
import com.jf.my.flutter.FlutterUrlRouter;
import com.jf.my.pojo.PushMsgInfo;
import com.jf.my.utils.JsonUtil;
import com.jf.my.utils.activity.ActivityStack;

import java.util.HashMap;

/**
 * Receiver of the push SDK's broadcasts. A tapped notification opens its message: at once when
 * the main screen is up, else through MainActivity, which hands the message back here once it has
 * started (its "pushMsgInfo" extra).
 */
public class MyReceiver extends BroadcastReceiver {

    /** The push SDK's broadcast for a tapped notification, and its extra holding the message JSON. */
    static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    static final String EXTRA_MESSAGE = "cn.jpush.android.EXTRA";

    private static final String MESSAGE_CENTER_ROUTE = "/informationCenter";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            return;
        }
        String json = intent.getStringExtra(EXTRA_MESSAGE);
        PushMsgInfo info = TextUtils.isEmpty(json) ? new PushMsgInfo() : JsonUtil.fromJson(json, PushMsgInfo.class);
        if (info == null) {
            return;
        }
        if (ActivityStack.getInstance().getActivityOfClass(MainActivity.class) != null) {
            openPushMessage(context, info);
        } else {
            Intent main = new Intent(context, MainActivity.class);
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            main.putExtra("pushMsgInfo", info);
            context.startActivity(main);
        }
    }

    /**
     * Opens a push message that reached the main screen.
     */
    public static void handlePushMsg(Context context, PushMsgInfo info) {
        openPushMessage(context, info);
    }

    /**
     * Opens the message centre, where the push message is listed.
     */
    public static void openPushMessage(Context context, PushMsgInfo info) {
        if (context == null || info == null) {
            return;
        }
        FlutterUrlRouter.routeUrl(context, MESSAGE_CENTER_ROUTE, new HashMap<String, Object>());
    }
}
