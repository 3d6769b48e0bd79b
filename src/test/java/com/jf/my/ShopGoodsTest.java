/*
 * Follows the shop row of a goods detail to that shop's goods list. The test waits until the
 * detail's own answer has filled goodsInfo with a shop id, clicks the row and waits for a new top
 * activity. That screen must list this goods and the shop name, and must not list a goods from
 * elsewhere in the backend data. The backend is started per test and stopped afterwards.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.jf.my.Module.common.Activity.SimpleSinglePaneActivity;
import com.jf.my.pojo.ShopGoodInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubs.backend.BackendServer;

/** Job 20: the shop page of a goods, from the shop row of its detail. */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsTest {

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
    public void theShopRowOfADetailOpensTheShopsGoods() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000001");
        Activity detail = AppHost.openDetail(main, "坚果", "原味每日坚果混合装750g独立小包");
        TextView shopName = detail.findViewById(R.id.shop_name);
        // The shop name is already shown from the search result, before the detail's answer
        // arrives.
        assertEquals("山野零食铺", shopName.getText().toString());
        // the shop row needs the shop id of the detail's answer (the name shows before, from the search)
        assertTrue(AppHost.pumpUntil(() -> ReflectionHelpers.<ShopGoodInfo>getField(detail, "goodsInfo").getShopId() != null, 5_000));
        detail.findViewById(R.id.rl_shop_taobao).performClick();
        Activity[] shop = new Activity[1];
        // Polls until the top activity is no longer the detail, keeping it in the array for the
        // checks below.
        assertTrue(AppHost.pumpUntil(() -> (shop[0] = AppHost.topActivity(main)) != detail, 5_000));
        assertTrue(shop[0] instanceof SimpleSinglePaneActivity);
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(shop[0]).contains("原味每日坚果混合装750g独立小包"), 5_000));
        assertTrue(AppHost.screenText(shop[0]).contains("山野零食铺"));
        // A goods from elsewhere in the backend data must be absent, so the page lists this shop's
        // goods and not a general list.
        assertFalse(AppHost.screen(shop[0]), AppHost.screenText(shop[0]).contains("夏季纯棉短袖T恤女宽松百搭打底衫"));
    }
}
