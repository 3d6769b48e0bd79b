/*
 * Posts search and ad statistics through a lazily created shared instance. Both methods fill a
 * RequestSearchStatistics and apply the shared schedulers. Unlike SearchModel, they compose no
 * lifecycle binding, so the request stops only when the subscriber disposes it.
 */
package com.jf.my.main.model;

import com.jf.my.mvp.base.frame.BaseModel;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.pojo.request.RequestSearchStatistics;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

public class SearchStatisticsModel  extends BaseModel{

    private static SearchStatisticsModel instance;

    public static SearchStatisticsModel getInstance() {
        if (instance == null) {
            instance = new SearchStatisticsModel();
        }
        return instance;
    }

    /**
     * Records the keyword together with the ad id and type through postSearchStatistics.
     */
    public Observable<BaseResponse<String>> recordSearchStatistics(RxAppCompatActivity mActivity, String key, String adId,String type) {
        RequestSearchStatistics requestSearchGuideBean = new RequestSearchStatistics();
        requestSearchGuideBean.setKeyWords(key);
        requestSearchGuideBean.setAdId(adId);
        requestSearchGuideBean.setType(type);
        return RetrofitManager.getInstance()
                .getCommonService()
                .postSearchStatistics(requestSearchGuideBean)
                .compose(ResponseFunctions.applySchedulers());
    }


    /**
     * Uses the same request type with keywords left unset and posts it to postSearchClick instead.
     */
    public Observable<BaseResponse<String>> recordAdStatistics(RxAppCompatActivity mActivity,  String adId,String type) {
        RequestSearchStatistics requestSearchGuideBean = new RequestSearchStatistics();
        requestSearchGuideBean.setAdId(adId);
        requestSearchGuideBean.setType(type);
        return RetrofitManager.getInstance()
                .getCommonService()
                .postSearchClick(requestSearchGuideBean)
                .compose(ResponseFunctions.applySchedulers());
    }


}
