/*
 * Pairs two loads with two view callbacks by result type. A period's totals arrive as one
 * EarningDayIncomeBean, and a channel's rows arrive as a list of EarningDayIncomeItmeBean.
 */
package com.jf.my.info.contract;

import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseRcView;
import com.jf.my.pojo.EarningDayIncomeBean;
import com.jf.my.pojo.EarningDayIncomeItmeBean;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.List;

/**
 * 收益明细: the income totals of one period with its channels, and the rows of one channel.
 */
public class EarningsDetailContract {
    public interface View extends BaseRcView {
        void setEarningstDaySucceed(EarningDayIncomeBean data);

        void setCpsUserIncomeSucceed(List<EarningDayIncomeItmeBean> data);
    }

    public interface Present extends BasePresenter {
        /**
         * Totals and channel rows of the period accountType (1 today, 2 yesterday, 3 this month,
         * 4 last month).
         */
        void loadDayIncome(RxFragment rxFragment, int accountType);

        /**
         * The rows of one income channel, by its channel code.
         */
        void loadDayIncomeByDate(RxFragment rxFragment, String date);
    }
}
