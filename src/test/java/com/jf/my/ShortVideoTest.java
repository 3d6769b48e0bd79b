package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.Activity.GoodsDetailNewActivity;
import com.jf.my.Activity.ShortVideoPlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Job 47: a goods with a short video shows the play button on its detail, which plays the video. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {

    private static final String VIDEO_GOODS = "夏季纯棉短袖T恤女宽松百搭打底衫";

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
    public void theDetailsPlayButtonPlaysTheGoodsVideo() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000001");
        View[] item = new View[1];
        assertTrue(AppHost.pumpUntil(() -> (item[0] = goodsItem(main.findViewById(R.id.vp_home), VIDEO_GOODS)) != null, 10_000));
        View home = main.findViewById(R.id.srl_home);
        assertTrue(AppHost.pumpUntil(() -> {
            swipeUp(home);
            return item[0].getGlobalVisibleRect(new Rect()) && item[0].getHeight() > 0;
        }, 10_000));
        assertTrue(item[0].performClick());
        Activity detail = AppHost.topActivity(main);
        assertTrue(detail instanceof GoodsDetailNewActivity);
        View play = detail.findViewById(R.id.videopaly_btn);
        assertTrue(play.isShown());

        assertTrue(play.performClick());
        Activity video = AppHost.topActivity(main);
        assertTrue(video instanceof ShortVideoPlayActivity);
        assertEquals(server.baseUrl() + "/video/goods-tb100001.mp4", video.getIntent().getStringExtra("ITEMVIDEOID"));
    }

    /** A finger drags the view's content up by a third of its height. */
    private static void swipeUp(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() * 0.8f, dy = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - dy * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - dy, 0));
    }

    /** The list row under the view that shows this goods title. */
    private static View goodsItem(View view, String title) {
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            View item = view;
            while (item.getParent() instanceof View && !(item.getParent() instanceof RecyclerView)) {
                item = (View) item.getParent();
            }
            return item.getParent() instanceof RecyclerView ? item : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = goodsItem(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
