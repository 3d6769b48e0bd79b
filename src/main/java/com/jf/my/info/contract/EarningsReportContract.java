/*
 * Links the earnings report fragment with its presenter through two independent loads, one for the
 * day and one for the month, each answered by its own show method.
 */
package com.jf.my.info.contract;

import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.pojo.DayEarnings;
import com.jf.my.pojo.MonthEarnings;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * 收益报表: the day and the month report.
 */
public class EarningsReportContract {
    public interface View extends BaseView {
        void showDayEarnings(DayEarnings earnings);

        /**
         * Has no end-of-request counterpart to showEmpty; only the day report signals that it has
         * ended.
         */
        void showMonthEarnings(MonthEarnings earnings);

        /**
         * The day report request ended, whatever its outcome.
         */
        void showEmpty();
    }

    public interface Present extends BasePresenter {
        void loadDayReport(RxFragment rxFragment);

        void loadMonthReport(RxFragment rxFragment);
    }
}
