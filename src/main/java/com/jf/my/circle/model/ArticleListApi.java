/*
 * Fetches article lists for an activity screen. Each call goes through the common service, shares
 * the app's scheduler transformer, and is bound to the activity's lifecycle so it stops emitting
 * once that lifecycle ends. Both methods take the same paged list body.
 */
package com.jf.my.circle.model;

import com.jf.my.mvp.base.frame.BaseModel;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.pojo.Article;
import com.jf.my.pojo.request.RequestListBody;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import java.util.List;

public class ArticleListApi extends BaseModel {
    public Observable<BaseResponse<List<Article>>> getArticles(RxAppCompatActivity activity, RequestListBody body) {
        return RetrofitManager.getInstance().getCommonService().getRecommendList(body)
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle());
    }

    /**
     * Same shape as getArticles but hits the commercial recommend endpoint, so only the
     * server-side list differs.
     */
    public Observable<BaseResponse<List<Article>>> getHotArticles(RxAppCompatActivity activity, RequestListBody body) {
        return RetrofitManager.getInstance().getCommonService().getCommercialRecommendList(body)
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle());
    }
}
