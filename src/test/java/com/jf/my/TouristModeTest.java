/*
 * Enters visitor mode from the first start's agreement dialog. The test confirms the mode switch,
 * goes back to TouristGoodsActivity and checks for the first banner and a backend goods title
 * there. A fresh launch must go straight to that screen. Switching the mode off in its settings
 * and going back must start MainActivity and finish the goods screen. Each test starts its own
 * stub backend and stops it afterwards.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.jf.my.Activity.tourist.TouristGoodsActivity;
import com.jf.my.Activity.tourist.TouristHintAndSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** Jobs 4 and 5: the visitor ("basic feature") mode from the first start's agreement dialog. */
@RunWith(RobolectricTestRunner.class)
public class TouristModeTest {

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
    public void visitorModeBrowsesGoodsFromTheBackendAndSwitchesBack() throws Exception {
        Activity main = AppHost.firstStart();
        assertTrue(AppHost.tap(main, "仅浏览，进入游客模式"));
        Activity hint = AppHost.topActivity(main);
        assertTrue(hint instanceof TouristHintAndSettingActivity);
        // switching the mode on asks first; "开启" confirms it
        Switch toggle = hint.findViewById(R.id.switch_conceal);
        toggle.performClick();
        assertTrue(AppHost.tap(hint, "开启"));
        // The switch is checked only after 开启; the click alone opens the confirmation.
        assertTrue(toggle.isChecked());
        // Going back from the hint screen with the mode on opens TouristGoodsActivity.
        hint.onBackPressed();
        Activity goods = AppHost.topActivity(main);
        assertTrue(goods instanceof TouristGoodsActivity);
        // The poll's result is not asserted. If 精选 never appears, the banner check below fails
        // instead.
        AppHost.pumpUntil(() -> AppHost.screen(goods).contains("精选"), 10_000);
        String shown = AppHost.screen(goods);
        // The expected banner is the first entry of the banners list under key "48" in the backend
        // data, so the check follows that data.
        JsonObject firstBanner = AppHost.backendData().getAsJsonObject("banners").getAsJsonArray("48").get(0).getAsJsonObject();
        assertTrue(shown, shown.contains(firstBanner.get("title").getAsString()));
        assertTrue(AppHost.pumpUntil(() -> !server.requests("/api/goods/center/getRecommend").isEmpty(), 10_000));
        com.google.gson.JsonArray allGoods = AppHost.backendData().getAsJsonArray("goods");
        // Passes as soon as any backend goods title is on screen. Each poll scans every title
        // against a fresh screen read.
        assertTrue("no goods of the backend on screen", AppHost.pumpUntil(() -> {
            String now = AppHost.screen(goods);
            for (int i = 0; i < allGoods.size(); i++) {
                if (now.contains(allGoods.get(i).getAsJsonObject().get("itemTitle").getAsString())) {
                    return true;
                }
            }
            return false;
        }, 10_000));

        // a later start in this mode goes straight to the goods
        Activity relaunched = AppHost.launch().get();
        // With visitor mode kept on, a new launch finishes itself and starts TouristGoodsActivity
        // straight away.
        assertTrue(relaunched.isFinishing());
        assertEquals(TouristGoodsActivity.class.getName(),
                shadowOf(relaunched).getNextStartedActivity().getComponent().getClassName());

        // settings: switching the mode off and going back enters the standard app
        goods.findViewById(R.id.iv_setting).performClick();
        Activity settings = AppHost.topActivity(goods);
        assertTrue(settings instanceof TouristHintAndSettingActivity);
        Switch off = settings.findViewById(R.id.switch_conceal);
        // Settings must show the switch still on, so the mode persisted across the relaunch.
        assertTrue(off.isChecked());
        off.performClick();
        assertFalse(off.isChecked());
        settings.onBackPressed();
        // Going back with the mode off starts MainActivity and finishes the visitor goods screen.
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(goods.isFinishing());
    }
}
