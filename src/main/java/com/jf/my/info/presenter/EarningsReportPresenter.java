/*
 * Fetches the day and month earnings reports for the earnings report screen as separate requests,
 * each cast to its own bean and passed to the view. The day request calls showEmpty through
 * doFinally whenever it ends, on success as well. The month request sets no finally action and
 * leaves failures to DataObserver's default handling.
 */
package com.jf.my.info.presenter;

import com.jf.my.info.model.InfoApiService;
import com.jf.my.info.contract.EarningsReportContract;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.DayEarnings;
import com.jf.my.pojo.MonthEarnings;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.functions.Action;

/**
 * 收益报表
 */
public class EarningsReportPresenter extends BasePresenter2<InfoApiService, EarningsReportContract.View> implements EarningsReportContract.Present {


    @Override
    public void loadDayReport(RxFragment rxFragment) {
        // doFinally fires showEmpty after success too, so the view receives showEmpty after
        // showDayEarnings, not only on failure.
        model.getDayEarnings(rxFragment).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                getView().showEmpty();
            }
        }).subscribe(new DataObserver() {
            @Override
            protected void onSuccess(Object data) {
                // The payload must be a DayEarnings object, or the cast throws.
                DayEarnings earnings = (DayEarnings) data;
                handleDayEarnings(earnings);
            }

            protected void handleDayEarnings(DayEarnings earnings) {
                getView().showDayEarnings(earnings);
            }
        });
    }

    @Override
    public void loadMonthReport(RxFragment rxFragment) {
        // No finally step here, so the day report's showEmpty path is not run for the month
        // request.
        model.getMonthEarnings(rxFragment).subscribe(new DataObserver() {
            @Override
            protected void onSuccess(Object data) {
                MonthEarnings earnings = (MonthEarnings) data;
                handleMonthEarnings(earnings);
            }

            protected void handleMonthEarnings(MonthEarnings earnings) {
                getView().showMonthEarnings(earnings);
            }
        });
    }
}
