/*
 * Contract of the daily hot-sales message page. The view shows the list and a loading state, while
 * the presenter declares no methods of its own.
 */
package com.jf.my.info.contract;

import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.pojo.DayHotBean;

import java.util.List;

/**
 * 消息--最热爆单
 */
public class MsgDayHotContract {
    public interface View extends BaseView {
        void showDayHot(List<DayHotBean> dayHotBeans);

        void showLoading();

        void hideLoading();
    }

    public interface Present extends BasePresenter {
    }
}
