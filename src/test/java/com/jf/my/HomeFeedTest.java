package com.jf.my;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;

/** Job 7: the home feed, and the login that refreshes it at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeFeedTest {

    private static final String PROMPT = "登录后可享受更多专属优惠，立即登录";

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
    public void aLoginRefreshesTheHomeTabAtOnce() throws Exception {
        Activity main = AppHost.agreeAndEnter().get();
        // a visitor: the login prompt, the new-user module, cards that ask for a login
        assertTrue(AppHost.screen(main), AppHost.pumpUntil(() -> AppHost.screen(main).contains("夏季纯棉短袖T恤女宽松百搭打底衫"), 10_000));
        String visitor = AppHost.screen(main);
        assertTrue(visitor, visitor.contains(PROMPT) && visitor.contains("登录赚佣金"));
        assertTrue(main.findViewById(R.id.rl_new_user).isShown());
        // the category icons keep a gap between the columns of their rows
        RecyclerView icons = main.findViewById(R.id.item_category_recyclerView);
        assertTrue(icons.getLayoutManager().getRightDecorationWidth(icons.getChildAt(0)) > 0);

        AppHost.loginBySms(main, server, PROMPT, "13800000001");
        String user = AppHost.screen(main);
        // the user's share of the commission: 3.90 at the rate 0.5
        assertTrue(user, user.contains("预估赚¥1.95"));
        assertFalse(user, user.contains(PROMPT) || user.contains("登录赚佣金"));
        // the first screen was loaded again: the new-user module is for visitors and newcomers
        assertTrue(AppHost.pumpUntil(() -> main.findViewById(R.id.rl_new_user) == null, 5_000));
    }
}
