/*
 * EarningsFragment implements this to show the accumulated amount from onIncomeLoaded; its
 * onLoadFinished does nothing.
 */
package com.jf.my.interfaces;

import com.jf.my.pojo.EarningDayIncomeBean;

/**
 * Told by an earnings page when its income data has arrived and when its loading has ended.
 */
public interface EarningBalanceCallback {

    void onIncomeLoaded(EarningDayIncomeBean data);

    void onLoadFinished();
}
