/*
 * Requests a college list from the model for the given activity and load type and reports it to
 * the view as successful or empty; onCollegeListFinally runs through doFinally on every ending,
 * including errors and disposal.
 */
package com.jf.my.circle.presenter;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.circle.model.ModelIdApi;
import com.jf.my.circle.contract.CollegeListContract;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.requestbodybean.RequestModelId;
import com.jf.my.pojo.requestbodybean.RequestModelIdData;

import io.reactivex.functions.Action;

import java.util.List;

public class CollegeListPresenter extends BasePresenter2<ModelIdApi, CollegeListContract.View> implements CollegeListContract.Present {
    @Override
    public void loadCollegeList(BaseActivity activity, RequestModelId requestModelId, int load_type) {
        // load_type is passed to the model unchanged; this presenter does not branch on it and
        // composes no transformer of its own.
        model.requestModelData(activity, requestModelId, load_type).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                getView().onCollegeListFinally();
            }
        }).subscribe(new DataObserver() {
            @Override
            protected void onSuccess(Object data) {
                // Unchecked cast; the model must emit a list of RequestModelIdData for the view to
                // read it.
                List<RequestModelIdData> collegeList = (List<RequestModelIdData>) data;
                handleCollegeList(collegeList);
            }

            protected void handleCollegeList(List<RequestModelIdData> collegeList) {
                getView().onCollegeListSuccessful(collegeList);
            }

            @Override
            protected void onDataListEmpty() {
                getView().onCollegeListEmpty();
            }
        });
    }
}
