/*
 * Loads the hot-selling list for the message section and shows it in the view. CommonEmpty's
 * transformer is composed onto the stream before the observer. An empty list is reported through
 * showLoading, and hideLoading runs through doFinally once the request ends or is disposed. The
 * list itself reaches the view only through showDayHot.
 */
package com.jf.my.info.presenter;

import com.jf.my.info.model.InfoApiService;
import com.jf.my.info.contract.MsgDayHotContract;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.CommonEmpty;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.DayHotBean;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.functions.Action;

import java.util.List;

/**
 * 消息--最热爆单
 */
public class MsgDayHotPresenter extends BasePresenter2<InfoApiService, MsgDayHotContract.View> implements MsgDayHotContract.Present {

    public void loadDayHot(RxFragment rxFragment, CommonEmpty empty) {
        model.getDayHotList(rxFragment).compose(empty.bindEmptyView()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                getView().hideLoading();
            }
        }).subscribe(new DataObserver() {
            @Override
            protected void onSuccess(Object data) {
                // Unchecked cast: the payload must be a List of DayHotBean.
                List<DayHotBean> dayHotBeans = (List<DayHotBean>) data;
                handleDayHot(dayHotBeans);
            }

            @Override
            protected void onDataListEmpty() {
                getView().showLoading();
            }

            protected void handleDayHot(List<DayHotBean> dayHotBeans) {
                getView().showDayHot(dayHotBeans);
            }
        });
    }
}
