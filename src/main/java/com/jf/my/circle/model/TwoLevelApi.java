/*
 * Loads article lists for second-level modules; both calls take the same RequestTwoLevel but hit
 * different common-service endpoints, bound to the fragment's lifecycle.
 */
package com.jf.my.circle.model;

import com.jf.my.mvp.base.frame.BaseModel;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.pojo.Article;
import com.jf.my.pojo.requestbodybean.RequestTwoLevel;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;

import java.util.List;

public class TwoLevelApi extends BaseModel {

    /**
     * Sends the request to the module articles endpoint.
     */
    public Observable<BaseResponse<List<Article>>> getTwoLevelArticles(RxFragment fragment, RequestTwoLevel requestTwoLevel) {
        return RetrofitManager.getInstance().getCommonService().getModuleArticles(requestTwoLevel)
                .compose(ResponseFunctions.applySchedulers())
                .compose(fragment.bindToLifecycle());
    }

    /**
     * Sends the same request type to the content list endpoint.
     */
    public Observable<BaseResponse<List<Article>>> getSecondLevelArticles(RxFragment fragment, RequestTwoLevel requestTwoLevel) {
        return RetrofitManager.getInstance().getCommonService().getContentList(requestTwoLevel)
                .compose(ResponseFunctions.applySchedulers())
                .compose(fragment.bindToLifecycle());
    }

}
