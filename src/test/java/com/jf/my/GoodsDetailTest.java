/*
 * Checks a goods detail page: the monthly sales text, the marquee of recent buyers built from the
 * buy-record endpoint, and the guess-like list whose rows must carry nonzero sales. texts flattens
 * a view subtree into its TextView strings, so each check is limited to one part of the page
 * rather than the whole screen.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jf.my.Activity.GoodsDetailNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;

/** Job 16: a Taobao goods detail: its sales, the latest buyers and the guess-like goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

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
    public void theDetailShowsTheSalesTheLatestBuyersAndGuessLikeGoodsWithTheirSales() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000001");
        Activity detail = AppHost.openDetail(main, "坚果", "原味每日坚果混合装750g独立小包");
        assertTrue(detail instanceof GoodsDetailNewActivity);
        assertTrue(AppHost.screen(detail), AppHost.screenText(detail).contains("月销8531"));

        // the buyers of the data's buy records for tb100002, in the marquee
        View buyers = detail.findViewById(R.id.up_view);
        assertTrue(AppHost.pumpUntil(() -> texts(buyers).contains("湖** 2024-06-09 21:05:00 购买了该商品"), 5_000));
        // The buy records must be requested once for the page.
        assertEquals(1, server.requests("/api/order/buyrecord/last").size());

        // the guess-like rows show their goods' sales
        View list = detail.findViewById(R.id.rv_goods_detail);
        assertTrue(AppHost.pumpUntil(() -> texts(list).stream().anyMatch(t -> t.startsWith("月销")), 5_000));
        // After at least one row shows sales, no row may show zero sales.
        assertFalse(texts(list).toString(), texts(list).contains("月销0"));
    }

    /** The texts of the view and the views in it. */
    private static List<String> texts(View view) {
        // Collects depth first in child order, the view's own text before its children's. A view
        // that is neither a TextView nor a ViewGroup adds nothing, and one that is both adds its
        // own text and its children's.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
