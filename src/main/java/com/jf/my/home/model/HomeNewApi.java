/*
 * Fetches the new home page's first screen for a request the caller fills in, and returns an
 * Observable that the fragment's presenter subscribes to.
 */
package com.jf.my.home.model;

import com.jf.my.mvp.base.frame.BaseModel;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.pojo.HomePageBean;
import com.jf.my.pojo.requestbodybean.SecondScreenRequest;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;

/**
 * Model of the new home page: the first screen (banners, icons, ranks, new-user and big-sale
 * modules) for the module versions the client already holds.
 */
public class HomeNewApi extends BaseModel {

    /**
     * Nothing is sent until someone subscribes. The chain then applies the shared schedulers and
     * binds to the fragment, so a fragment that has ended its lifecycle gets no callback.
     */
    public Observable<BaseResponse<HomePageBean>> getFirstScreen(RxFragment fragment, SecondScreenRequest request) {
        return RetrofitManager.getInstance().getCommonService().getNewFirstScreen(request)
                .compose(ResponseFunctions.<BaseResponse<HomePageBean>>applySchedulers())
                .compose(fragment.<BaseResponse<HomePageBean>>bindToLifecycle());
    }
}
