/*
 * Checks that tapping the college banner's first slide opens a FlutterBoost container on the
 * station-list route. The container's params extra must hold, as a JSON string, the release time
 * from the backend config and the shop name. The autoplaying banner is waited on until it rests on
 * that slide and shownImage finds its picture fully on screen. Only then is the picture clicked.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.backend.BackendServer;

/** Job 56: a native entry (the college banner with open code 6) opens its Flutter page with the release time of the config. */
@RunWith(RobolectricTestRunner.class)
public class FlutterEntriesTest {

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
    public void theStationBannerOpensTheFlutterStationList() throws Exception {
        Activity main = AppHost.agreeAndEnter().get();
        AppHost.tap(main, "商学院");
        Banner<?, ?> banner = main.findViewById(R.id.banner_college);
        // One-element holder so the wait's lambda can hand out the picture it found; a lambda can
        // only capture effectively final locals.
        ImageView[] picture = new ImageView[1];
        // the banner turns its pages: the station's (the first) is tapped when it stands whole on the screen
        assertTrue(AppHost.pumpUntil(() -> banner.getAdapter().getRealPosition(banner.getCurrentItem()) == 0
                && (picture[0] = shownImage(banner)) != null, 20_000));
        assertTrue(picture[0].performClick());

        Activity flutter = AppHost.topActivity(main);
        assertTrue(flutter instanceof BoostFlutterActivity);
        assertTrue(AppHost.screen(flutter), AppHost.pumpUntil(() -> AppHost.screenText(flutter).contains("/stationList"), 5_000));
        // The extra is a map whose "params" value is itself JSON text, so it is parsed a second
        // time to read single fields.
        Map<?, ?> extras = (Map<?, ?>) flutter.getIntent().getSerializableExtra(BoostFlutterActivity.EXTRA_PARAMS);
        JsonObject params = JsonParser.parseString((String) extras.get("params")).getAsJsonObject();
        assertEquals(AppHost.backendData().getAsJsonObject("config").get("SYSTEM_NEW_VERSION_RELEASE_TIME").getAsString(),
                params.get("releaseTime").getAsString());
        assertEquals("加油特惠", params.get("shopName").getAsString());
    }

    /** The banner picture standing whole on the screen now. */
    private static ImageView shownImage(View view) {
        // Walks the view tree depth first and returns the first ImageView whose visible rectangle
        // is as wide as the view. A hidden or fully clipped view prunes its whole subtree.
        Rect shown = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(shown)) {
            return null;
        }
        if (view instanceof ImageView) {
            // Equal widths mean no horizontal clipping. A picture halfway through its slide, say
            // 180 visible pixels of 360, gives null, and the wait goes on.
            return shown.width() == view.getWidth() ? (ImageView) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = shownImage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
