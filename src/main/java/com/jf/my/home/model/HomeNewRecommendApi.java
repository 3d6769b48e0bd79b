/*
 * Builds the request for one waterfall page from plain arguments and returns the lifecycle-bound
 * Observable of its goods. The caller subscribes and keeps any paging state itself.
 */
package com.jf.my.home.model;

import com.jf.my.mvp.base.frame.BaseModel;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.pojo.HomeNewRecommendBean;
import com.jf.my.pojo.request.RequestRecommendBean;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;

/**
 * Model of one top-nav page of the new home: a page of the waterfall list of that tab.
 */
public class HomeNewRecommendApi extends BaseModel {

    /**
     * page, minNum and type page through the list; itemSource, categoryId and channelType (the
     * tab's url) select the tab. tabIndex is the tab's position on the client and is not sent.
     */
    public Observable<BaseResponse<HomeNewRecommendBean>> getNewRecommend(RxFragment fragment, int page, int minNum, int type,
                                                                          String itemSource, String categoryId, String channelType, int tabIndex) {
        // Each call makes a fresh body, so two tabs loading at the same time never share one
        // request object.
        RequestRecommendBean body = new RequestRecommendBean();
        body.setPage(page);
        body.setMinNum(minNum);
        body.setType(type);
        body.setItemSource(itemSource);
        body.setCategoryId(categoryId);
        body.setChannelType(channelType);
        // Subscribing sends the request. Binding to the fragment stops delivery once its lifecycle
        // ends, so a tab the user has left gets no late pages.
        return RetrofitManager.getInstance().getCommonService().getNewRecommendGoodsList(body)
                .compose(ResponseFunctions.<BaseResponse<HomeNewRecommendBean>>applySchedulers())
                .compose(fragment.<BaseResponse<HomeNewRecommendBean>>bindToLifecycle());
    }
}
