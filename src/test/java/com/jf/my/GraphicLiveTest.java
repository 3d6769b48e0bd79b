package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.jf.my.Activity.TBGoodsShareActivity;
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

/** Job 46: a goods of the home rank that carries a graphic live opens the live: its contents, likes, hearts and 分享赚. */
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
        AppHost.tapHomeRow(main, R.id.vp_rank, LIVE_GOODS);
        Activity live = AppHost.topActivity(main);
        assertTrue(AppHost.screen(live), AppHost.pumpUntil(() -> AppHost.screenText(live).contains("纯棉面料，透气不闷汗，宽松版型百搭。"), 10_000));
        List<String> shown = AppHost.screenText(live);
        assertTrue(shown.toString(), shown.contains(LIVE_GOODS));
        assertTrue(shown.toString(), shown.stream().anyMatch(line -> line.startsWith("购买")));
        assertTrue(shown.toString(), shown.stream().anyMatch(line -> line.endsWith("人观看")));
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

        // 分享赚 opens the share page with the goods' pictures
        live.findViewById(R.id.tv_share).performClick();
        assertTrue(AppHost.pumpUntil(() -> AppHost.topActivity(main) instanceof TBGoodsShareActivity, 10_000));
        RecyclerView pictures = AppHost.topActivity(main).findViewById(R.id.id_recyclerview_horizontal);
        assertTrue(AppHost.pumpUntil(() -> pictures.getChildCount() >= 2, 5_000));

        // a GIF opens alone; the other pictures still open among all of the live's pictures
        RecyclerView rows = live.findViewById(R.id.recyclerView);
        assertTrue(AppHost.pumpUntil(() -> pictureRow(rows, ".gif") != null, 10_000));
        pictureRow(rows, ".gif").performClick();
        assertEquals(1, shadowOf(live).getNextStartedActivity().getStringArrayListExtra("image_urls").size());
        pictureRow(rows, "-1.png").performClick();
        List<String> all = shadowOf(live).getNextStartedActivity().getStringArrayListExtra("image_urls");
        assertTrue(all.toString(), all.stream().anyMatch(url -> url.endsWith("-1.png")) && all.stream().anyMatch(url -> url.endsWith(".gif")));
    }

    /** The picture of the live's content row whose address ends so, once the live shows it. */
    private static View pictureRow(RecyclerView rows, String ending) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View picture = rows.getChildAt(i).findViewById(R.id.imageGoodPic);
            if (picture != null && String.valueOf(picture.getTag()).endsWith(ending)) {
                return picture;
            }
        }
        return null;
    }
}
