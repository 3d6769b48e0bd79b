package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.jf.my.view.give.PeriscopeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;

import stubs.backend.BackendServer;

/** Job 46: a goods of the home rank that carries a graphic live opens the live: its contents, likes and hearts. */
@RunWith(RobolectricTestRunner.class)
public class GraphicLiveTest {

    private static final String LIVE_GOODS = "夏季纯棉短袖T恤女宽松百搭打底衫";

    private BackendServer server;

    @Before
    public void setUp() {
        server = AppHost.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void theRankOpensTheLiveWhoseContentsShowAndLikesCount() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000001");
        // the live's notice rolls for ever: frames run only as the clock advances
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        tapRankItem(main, LIVE_GOODS);
        Activity live = AppHost.topActivity(main);
        assertTrue(AppHost.screen(live), AppHost.pumpUntil(() -> AppHost.screenText(live).contains("纯棉面料，透气不闷汗，宽松版型百搭。"), 10_000));
        List<String> shown = AppHost.screenText(live);
        assertTrue(shown.toString(), shown.contains(LIVE_GOODS));
        assertTrue(shown.toString(), shown.stream().anyMatch(line -> line.startsWith("购买")));
        assertEquals(201, JsonParser.parseString(server.requests("/api/system/graphicLive/getGraphicLiveContents").get(0).body)
                .getAsJsonObject().get("graphicLiveId").getAsInt());

        // the first like is counted by the server; later ones send hearts up
        assertTrue(AppHost.tap(live, "点赞"));
        assertTrue(AppHost.pumpUntil(() -> server.requests("/api/system/graphicLive/graphicLiveLike").size() == 1, 5_000));
        AppHost.pumpUntil(() -> false, 300);
        PeriscopeLayout hearts = live.findViewById(R.id.pl_view);
        assertTrue(AppHost.tap(live, "点赞"));
        assertEquals(1, hearts.getChildCount());
        assertEquals(1, server.requests("/api/system/graphicLive/graphicLiveLike").size());
    }

    /** Scrolls the home down to the rank and taps the goods with this title. */
    private static void tapRankItem(Activity main, String title) {
        View[] item = new View[1];
        assertTrue(AppHost.pumpUntil(() -> (item[0] = rankItem(main.findViewById(R.id.vp_rank), title)) != null, 10_000));
        View home = main.findViewById(R.id.srl_home);
        assertTrue(AppHost.pumpUntil(() -> {
            swipeUp(home);
            return item[0].getGlobalVisibleRect(new Rect()) && item[0].getHeight() > 0;
        }, 10_000));
        assertTrue(item[0].performClick());
        AppHost.advance(100);
    }

    /** A finger drags the view's content up by a third of its height (on the feed, not on the notice over it). */
    private static void swipeUp(View view) {
        float x = view.getWidth() / 2f, y = view.getHeight() * 0.8f, dy = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - dy, 0));
    }

    private static View rankItem(View view, String title) {
        if (view instanceof TextView && view.getId() == R.id.tv_title && title.contentEquals(((TextView) view).getText())) {
            View item = view;
            while (!(item.getParent() instanceof RecyclerView)) {
                item = (View) item.getParent();
            }
            return item;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rankItem(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
