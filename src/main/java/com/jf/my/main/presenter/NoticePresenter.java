/*
 * Loads a paged list of notices as ImageInfo items for a given type and hands them to the view,
 * replacing the list on refresh or appending the next page. The page counter lives in the
 * presenter between calls, so each load-more request depends on the earlier ones.
 */
package com.jf.my.main.presenter;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.main.contract.NoticeContract;
import com.jf.my.main.model.NoticeModel;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.ImageInfo;

import io.reactivex.functions.Action;

import java.util.List;

public class NoticePresenter extends BasePresenter2<NoticeModel, NoticeContract.View> implements NoticeContract.Present {

    private final int pageSize = 10;
    /**
     * Page number of the most recent request, starting at 1.
     */
    private int page = 1;

    @Override
    public void loadNotices(final BaseActivity rxActivity, final boolean isRefresh, int type) {
        if (isRefresh) {
            // Refresh restarts at page 1; otherwise page is increased before the request and
            // restored if that request fails.
            page = 1;
        } else {
            page++;
        }
        this.model.getNoticeList(rxActivity, page, type)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().showFinally();
                    }
                })
                .subscribe(new DataObserver<List<ImageInfo>>(){

                    @Override
                    protected void onSuccess(List<ImageInfo> data) {
                        handleNotices(data);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        // An error whose message is "dataListEmpty" is ignored here and the page
                        // is left as is, so after an empty page 3 the next load-more asks for page
                        // 4.
                        if (!errorMsg.equals("dataListEmpty")){
                                if (!isRefresh) {
                                    page--;
                                }
                                getView().showNoticeFailure();
                        }
                    }

                    @Override
                    protected void onDataListEmpty() {
                        getView().showNoticeEmpty();
                    }

                    protected void handleNotices(List<ImageInfo> data){
                        // isRefresh is captured from the call, so each response goes to
                        // showNotices or showMoreNotices according to how it was requested.
                        if (isRefresh) {
                            getView().showNotices(data);
                        } else {
                            getView().showMoreNotices(data);
                        }
                    }
                });
    }
}
