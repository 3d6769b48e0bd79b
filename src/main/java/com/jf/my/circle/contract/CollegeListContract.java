/*
 * Pairs a view that shows the second-level modules of a college module with a presenter that loads
 * them for a BaseActivity, given a RequestModelId and a load_type. Results arrive through the
 * successful, empty and finally callbacks.
 */
package com.jf.my.circle.contract;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.pojo.requestbodybean.RequestModelId;
import com.jf.my.pojo.requestbodybean.RequestModelIdData;

import java.util.List;

/**
 * Contract between the college module list (its second-level modules) and CollegeListPresenter.
 */
public class CollegeListContract {
    public interface View extends BaseView {

        void onCollegeListSuccessful(List<RequestModelIdData> collegeList);

        void onCollegeListEmpty();

        void onCollegeListFinally();
    }

    public interface Present extends BasePresenter {

        void loadCollegeList(BaseActivity activity, RequestModelId requestModelId, int load_type);
    }
}
