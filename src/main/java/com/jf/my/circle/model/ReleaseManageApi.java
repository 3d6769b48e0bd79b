/*
 * Lists a user's released items and deletes one. Both calls use the common service and the shared
 * schedulers, and are bound to the fragment's lifecycle.
 */
package com.jf.my.circle.model;

import com.jf.my.mvp.base.frame.BaseModel;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.pojo.ReleaseManage;
import com.jf.my.pojo.request.RequestReleaseGoodsDelete;
import com.jf.my.pojo.request.RequestReleaseManage;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;

import java.util.List;

public class ReleaseManageApi extends BaseModel {

    /**
     * Filters and paging come from the RequestReleaseManage passed in.
     */
    public Observable<BaseResponse<List<ReleaseManage>>> getReleaseManage(RxFragment fragment, RequestReleaseManage requestReleaseManage) {
        return RetrofitManager.getInstance().getCommonService().getReleaseManage(requestReleaseManage)
                .compose(ResponseFunctions.applySchedulers())
                .compose(fragment.bindToLifecycle());
    }

    /**
     * The response carries a plain String body rather than a list; which item is removed is set by
     * the delete request.
     */
    public Observable<BaseResponse<String>> deleteReleaseGoods(RxFragment fragment, RequestReleaseGoodsDelete requestReleaseGoodsDelete) {
        return RetrofitManager.getInstance().getCommonService().deleteRelease(requestReleaseGoodsDelete)
                .compose(ResponseFunctions.applySchedulers())
                .compose(fragment.bindToLifecycle());
    }

}
