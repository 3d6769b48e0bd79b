/*
 * Loads earnings figures for the detail screen in two independent requests. One fetches the day
 * income summary for an account type and always calls showFinally when that request ends. The
 * other fetches the income items for a given date string and hands the list to the view. Neither
 * call depends on the other, and the date request has no finally step or error override, so its
 * failures go only to DataObserver's default handling.
 */
package com.jf.my.info.presenter;

import com.jf.my.info.model.InfoApiService;
import com.jf.my.info.contract.EarningsDetailContract;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.EarningDayIncomeBean;
import com.jf.my.pojo.EarningDayIncomeItmeBean;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.functions.Action;

import java.util.List;

public class EarningsDetailPresenter extends BasePresenter2<InfoApiService, EarningsDetailContract.View>
        implements EarningsDetailContract.Present {

    @Override
    public void loadDayIncome(RxFragment rxFragment, int accountType) {
        // doFinally runs showFinally on success, error or disposal, so the view can end its
        // loading state whatever the outcome.
        model.getDayIncome(rxFragment, accountType).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                getView().showFinally();
            }
        }).subscribe(new DataObserver() {
            @Override
            protected void onSuccess(Object data) {
                // The payload must be an EarningDayIncomeBean; any other type fails the cast.
                EarningDayIncomeBean incomeBean = (EarningDayIncomeBean) data;
                handleDayIncome(incomeBean);
            }

            protected void handleDayIncome(EarningDayIncomeBean incomeBean) {
                getView().setEarningstDaySucceed(incomeBean);
            }
        });
    }

    @Override
    public void loadDayIncomeByDate(RxFragment rxFragment, String date) {
        // Only success is handled here: no finally action is set, so the view gets no callback
        // when this request fails.
        model.getDayIncomeItems(rxFragment, date).subscribe(new DataObserver() {
            @Override
            protected void onSuccess(Object data) {
                // Unchecked cast of the payload to a list of EarningDayIncomeItmeBean, passed to
                // the view without changes.
                List<EarningDayIncomeItmeBean> incomeBeanList = (List<EarningDayIncomeItmeBean>) data;
                handleIncomeItems(incomeBeanList);
            }

            protected void handleIncomeItems(List<EarningDayIncomeItmeBean> incomeBeanList) {
                getView().setCpsUserIncomeSucceed(incomeBeanList);
            }
        });
    }
}
