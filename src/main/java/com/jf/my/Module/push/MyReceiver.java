/*
 * Reacts only to the notification-opened broadcast. The message JSON from the extra is parsed into
 * a PushMsgInfo. If MainActivity is already in the activity stack, openPushMessage routes the
 * message at once; otherwise MainActivity is started with the message's fields and the message
 * itself as extras, so it can route it after it starts. openPushMessage switches on the push type
 * and picks a main tab, a goods detail, a raw link, or the message centre route.
 */
package com.jf.my.Module.push;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jf.my.Activity.GoodsDetailNewActivity;
import com.jf.my.MainActivity;
import com.jf.my.flutter.FlutterUrlRouter;
import com.jf.my.pojo.PushMsgInfo;
import com.jf.my.utils.JsonUtil;
import com.jf.my.utils.activity.ActivityStack;
import com.jf.my.utils.navigation.ImageJumpUtils;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.HashMap;

/**
 * Receiver of the push SDK's broadcasts. A tapped notification opens its message: at once when
 * the main screen is up, else by starting MainActivity with the message's push extras.
 */
public class MyReceiver extends BroadcastReceiver {

    /** The push SDK's broadcast for a tapped notification, and its extra holding the message JSON. */
    static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    static final String EXTRA_MESSAGE = "cn.jpush.android.EXTRA";

    /**
     * The Flutter route that the message centre kinds and every unknown kind are sent to.
     */
    private static final String MESSAGE_CENTER_ROUTE = "/informationCenter";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action reaching this receiver is ignored.
        if (intent == null || !ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            return;
        }
        String json = intent.getStringExtra(EXTRA_MESSAGE);
        // An empty extra still goes on with a blank PushMsgInfo, which is routed by whatever push
        // type a blank message holds. A null from the parse stops handling.
        PushMsgInfo info = TextUtils.isEmpty(json) ? new PushMsgInfo() : JsonUtil.fromJson(json, PushMsgInfo.class);
        if (info == null) {
            return;
        }
        // If MainActivity is alive in the stack, it can take the jump now.
        if (ActivityStack.getInstance().getActivityOfClass(MainActivity.class) != null) {
            openPushMessage(context, info);
        } else {
            Intent main = new Intent(context, MainActivity.class);
            // The receiver's context is not an Activity, so starting an activity from it needs
            // NEW_TASK.
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            main.putExtra("pushType", info.getPushType());
            main.putExtra("businessType", info.getBusinessType());
            main.putExtra("businessSubType", info.getBusinessSubType());
            main.putExtra("pushGoodsInfo", info.getPushGoodsInfo());
            main.putExtra("ext", info.getExt());
            // The whole message goes along with its separate fields, under "pushMsgInfo".
            main.putExtra("pushMsgInfo", info);
            context.startActivity(main);
        }
    }

    /**
     * Opens a push message that reached the main screen.
     */
    public static void handlePushMsg(Context context, PushMsgInfo info) {
        // Same result as openPushMessage. It is the entry point MainActivity-side code calls.
        openPushMessage(context, info);
    }

    /**
     * Opens the place of a push message, by its kind as MainActivity's push extras: a tab, the
     * message centre on its business type, a goods, a link; the message centre for other kinds.
     */
    public static void openPushMessage(Context context, PushMsgInfo info) {
        if (context == null || info == null) {
            return;
        }
        // The tab and link jumps use the activity on top of the stack, not the receiver's context.
        Activity top = ActivityStack.getInstance().getTopActivity();
        HashMap<String, Object> params = new HashMap<>();
        // Example: pushType 5 opens main tab 3 and pushType 4 opens tab 4, so type numbers and tab
        // indexes differ.
        switch (info.getPushType()) {
            case 1:
                ImageJumpUtils.openMainTab(top, 0);
                break;
            case 2:
                ImageJumpUtils.openMainTab(top, 1);
                break;
            case 4:
                ImageJumpUtils.openMainTab(top, 4);
                break;
            case 5:
                ImageJumpUtils.openMainTab(top, 3);
                break;
            case 9:
            case 22:
                if (info.getPushGoodsInfo() != null) {
                    // The goods detail is opened from the top page when that page is a
                    // LifecycleProvider. Without goods info, nothing opens.
                    Activity page = top;
                    if (!(top instanceof LifecycleProvider)) {
                        // the detail takes its page as a LifecycleProvider (PDD goods): over a Flutter page, the main screen comes to the front and takes the goods
                        page = ActivityStack.getInstance().getActivityOfClass(MainActivity.class);
                        context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    GoodsDetailNewActivity.openDetail(page, info.getPushGoodsInfo());
                }
                break;
            case 23:
                // For this kind, ext carries the link that is opened.
                ImageJumpUtils.jumpRawUrl(top, info.getExt());
                break;
            case 6:
            case 15:
            case 13:
            case 14:
            case 7:
                // No break: these kinds put the business type and subtype into params and fall
                // through to the default route. They reach the message centre with those values,
                // while any other kind reaches it with empty params.
                params.put("businessType", info.getBusinessType());
                params.put("businessSubType", info.getBusinessSubType());
            default:
                FlutterUrlRouter.routeUrl(context, MESSAGE_CENTER_ROUTE, params);
        }
    }
}
