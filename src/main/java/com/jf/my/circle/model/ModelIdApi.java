/*
 * Loads module data for an activity, choosing the endpoint by modelId. Both branches share the
 * scheduler transformer and the activity's lifecycle binding.
 */
package com.jf.my.circle.model;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.mvp.base.frame.BaseModel;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.pojo.requestbodybean.RequestModelId;
import com.jf.my.pojo.requestbodybean.RequestModelIdData;

import io.reactivex.Observable;

import java.util.List;

public class ModelIdApi extends BaseModel {
    public Observable<BaseResponse<List<RequestModelIdData>>> requestModelData(BaseActivity activity, RequestModelId requestModelId, int modelId) {
        // modelId 2 calls getMoreModules, which takes no body, so requestModelId is ignored. Any
        // other value, such as 5, sends requestModelId to getTwoLevelModules.
        if (modelId == 2) {
            return RetrofitManager.getInstance().getCommonService().getMoreModules()
                    .compose(ResponseFunctions.applySchedulers())
                    .compose(activity.bindToLifecycle());
        } else {
            return RetrofitManager.getInstance().getCommonService().getTwoLevelModules(requestModelId)
                    .compose(ResponseFunctions.applySchedulers())
                    .compose(activity.bindToLifecycle());
        }
    }
}
