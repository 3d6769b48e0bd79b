/*
 * Opens the feedback screen twice by dispatching openFlutterPage calls on the Flutter engine, once
 * for the app and once for a goods item. It checks the form's validation and what is posted to
 * ADD. Submitting is refused first for empty text, then for a missing kind, with no request sent,
 * and a complete form finishes the activity. The request bodies are read by index from the
 * server's log, 0 for the app feedback and 1 for the goods one, so the two submissions must stay
 * in this order.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.idlefish.flutterboost.FlutterBoost;
import com.jf.my.info.ui.AppFeedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import stubs.backend.BackendServer;

/** Job 54: feedback on the app and on a goods item, opened from the Flutter pages. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Requests are looked up by this exact path, spelling included.
     */
    private static final String ADD = "/api/user/feeback/app/add";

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
    public void aFeedbackNeedsItsTextAndKindAndGoodsFeedbackNamesTheItem() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000001");
        Activity app = openFeedback(main, "openBackAppFeed", null);
        // Waiting for four choices makes sure the form is complete before submitting is tested.
        assertTrue(AppHost.pumpUntil(() -> kinds(app).getChildCount() == 4, 5_000));

        app.findViewById(R.id.tv_submit).performClick();
        assertEquals(main.getString(R.string.info_feedback_content_hint), ShadowToast.getTextOfLatestToast());
        AppHost.type(main, R.id.et_feedback_content, "搜索结果加载有点慢");
        app.findViewById(R.id.tv_submit).performClick();
        assertEquals(main.getString(R.string.info_feedback_type_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests(ADD).isEmpty());

        choose(app, "体验问题");
        app.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppHost.pumpUntil(app::isFinishing, 5_000));
        assertEquals(main.getString(R.string.info_feedback_sent), ShadowToast.getTextOfLatestToast());
        String sent = server.requests(ADD).get(0).body;
        // type 1 marks the app feedback here and type 2 the goods feedback below.
        assertTrue(sent, sent.contains("\"type\":1") && sent.contains("体验问题") && sent.contains("搜索结果加载有点慢"));

        // a goods item's feedback offers the goods kinds and names the item
        Activity goods = openFeedback(main, "openAppFeed", "tb100001");
        assertTrue(AppHost.pumpUntil(() -> kinds(goods).getChildCount() == 4, 5_000));
        AppHost.type(main, R.id.et_feedback_content, "领券后价格不对");
        choose(goods, "优惠券失效");
        goods.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppHost.pumpUntil(goods::isFinishing, 5_000));
        sent = server.requests(ADD).get(1).body;
        assertTrue(sent, sent.contains("\"type\":2") && sent.contains("tb100001") && sent.contains("优惠券失效"));
    }

    /** The kinds of feedback the server offers, as choices. */
    private static RadioGroup kinds(Activity feedback) {
        return feedback.findViewById(R.id.rg_feedback_type);
    }

    /** Picks the kind (the form scrolls to it as needed). */
    private static void choose(Activity feedback, String kind) {
        RadioGroup group = kinds(feedback);
        for (int i = 0; i < group.getChildCount(); i++) {
            // The label must match exactly, and the button is clicked as a user would click it
            // instead of the group being checked directly.
            if (kind.contentEquals(((RadioButton) group.getChildAt(i)).getText())) {
                group.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no kind " + kind);
    }

    /** A Flutter page's openFlutterPage call for the route, with the goods id as its parameter. */
    private static Activity openFeedback(Activity main, String route, String goodsId) {
        Map<String, Object> params = new HashMap<>();
        // flutter_params holds the goods id, or null for the app feedback.
        params.put("flutter_params", goodsId);
        Map<String, Object> page = new HashMap<>();
        page.put("url", route);
        page.put("params", params);
        // The call goes straight to the engine's Dart executor on the channel
        // miyuan_flutter_native_channel, as if a Flutter page had sent it; the result callback
        // ignores its answers.
        FlutterBoost.instance().engineProvider().getDartExecutor().dispatchMethodCall("miyuan_flutter_native_channel",
                new MethodCall("openFlutterPage", page), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                    }

                    @Override
                    public void notImplemented() {
                    }
                });
        // The screen must already be on top when the dispatch returns, with no wait.
        Activity feedback = AppHost.topActivity(main);
        assertTrue(feedback instanceof AppFeedActivity);
        return feedback;
    }
}
