/*
 * Checks the home tab's extras against the stub backend on a tall screen. The floating ad becomes
 * visible and its image is fetched, and the big-sale floor keeps only its active graphics. The
 * rank's more link opens the web page configured for it. After an SMS login, a goods notice
 * appears at the bottom with its own background and a close button. Closing the notice removes its
 * layout from the view tree rather than hiding it.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;

/** Job 9: the home tab's floating ad, big-sale floor, rank link and bottom goods notice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeExtrasTest {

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
    public void theFloatingAdTheFloorTheRankLinkAndTheGoodsNoticeShow() throws Exception {
        Activity main = AppHost.agreeAndEnter().get();
        View floatAd = main.findViewById(R.id.float_view);
        assertTrue(AppHost.pumpUntil(() -> floatAd.getVisibility() == View.VISIBLE, 10_000));
        assertFalse(server.requests("/img/float-801.png").isEmpty());
        // the floor's graphics that are active now: the ended one is left out
        RecyclerView floor = main.findViewById(R.id.rv_dc_module);
        // Three items remain once the ended graphic is dropped from the floor's data.
        assertEquals(3, floor.getAdapter().getItemCount());

        // the rank's "更多" opens the page that config HOME_PAGE_RANK names
        assertTrue(AppHost.tap(main, "更多"));
        // Peeking leaves the intent queued; the next line then takes it with
        // getNextStartedActivity.
        assertTrue(AppHost.pumpUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 5_000));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(server.baseUrl() + "/h5/rank", web.getStringExtra("url"));

        // after a login the goods notice of the home tab shows at the bottom
        AppHost.loginBySms(main, server, "登录后可享受更多专属优惠，立即登录", "13800000001");
        assertTrue(AppHost.screen(main), AppHost.pumpUntil(() -> AppHost.screenText(main).contains("坚果补货啦"), 5_000));
        // it draws on its own card, and its × closes it
        assertNotNull(main.findViewById(R.id.recommendLayout).getBackground());
        ImageView close = main.findViewById(R.id.tv_clese);
        assertNotNull(close.getDrawable());
        assertTrue(close.performClick());
        assertNull(main.findViewById(R.id.recommendLayout));
    }
}
