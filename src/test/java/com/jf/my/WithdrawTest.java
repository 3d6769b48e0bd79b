/*
 * Withdraws part of the logged-in user's balance of 128.50, as kept by the server for account
 * 10001, to the bound Alipay account. The test opens the withdraw page from the mine tab and
 * checks when the submit button enables. A zero amount is refused and leaves the balance as it
 * was, and a withdrawal of 100 leaves 28.50. The pauses between the two submissions are needed
 * because taps closer together are refused.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.jf.my.Activity.CashMoneyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Job 38: a withdrawal of the balance to the bound Alipay account. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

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
    public void aWithdrawalWithinTheBalanceIsPaidOut() throws Exception {
        Activity main = AppHost.loggedInHome(server, "13800000001");
        assertTrue(AppHost.tap(main, "我的"));
        // the withdraw button works once the mine page knows the balance
        assertTrue(AppHost.pumpUntil(() -> AppHost.screen(main).contains("128.50"), 5_000));
        main.findViewById(R.id.ll_withdraw).performClick();
        Activity cash = AppHost.topActivity(main);
        assertTrue(cash instanceof CashMoneyActivity);
        // The withdraw page loads the balance and the bound account on its own, so it is awaited
        // again here.
        assertTrue(AppHost.pumpUntil(() -> AppHost.screen(cash).contains("128.50"), 5_000));
        assertTrue(AppHost.screen(cash).contains("qinghe@example.com"));
        TextView submit = cash.findViewById(R.id.commit);

        // the button enables on an amount typed after the page's checks have answered
        assertTrue(AppHost.pumpUntil(() -> {
            AppHost.type(main, R.id.inputMoney, "0");
            return submit.isEnabled();
        }, 5_000));

        // more than the balance can't be submitted
        AppHost.type(main, R.id.inputMoney, "200");
        // 200 is more than 128.50, so the button stays disabled.
        assertFalse(submit.isEnabled());

        // nothing to take out: the server refuses, the balance stays
        AppHost.type(main, R.id.inputMoney, "0");
        AppHost.advance(2_000); // taps closer than two seconds to the last guarded one (the login's) are refused
        submit.performClick();
        assertTrue(AppHost.pumpUntil(() -> "提现金额必须大于0".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        // The balance the server keeps is the string "128.50", unchanged by the refused request.
        assertEquals("128.50", server.balance("10001"));
        assertFalse(cash.isFinishing());

        AppHost.advance(2_000); // submits closer than two seconds are refused
        AppHost.type(main, R.id.inputMoney, "100");
        submit.performClick();
        assertTrue(AppHost.pumpUntil(cash::isFinishing, 5_000));
        // 128.50 − 100 = 28.50.
        assertEquals("28.50", server.balance("10001"));
        // The amount goes to the server as a JSON string, "100", not as a number.
        assertTrue(server.requests("/api/user/withdraw").get(0).body.contains("\"amount\":\"100\""));
    }
}
