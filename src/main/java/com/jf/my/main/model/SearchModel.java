/*
 * Provides search-screen requests: a config value looked up by key, hot search words, search
 * guides, hot keyword lists and qualification info. It is reached through a lazily created shared
 * instance. Every method calls the common service, applies the shared schedulers and binds to the
 * given activity, so the stream stops at that activity's matching lifecycle event.
 */
package com.jf.my.main.model;

import com.jf.my.mvp.base.frame.BaseModel;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.pojo.HotKeywords;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.LicenseListBean;
import com.jf.my.pojo.SearchHotKeyBean;
import com.jf.my.pojo.request.RequestSearchGuideBean;
import com.jf.my.pojo.requestbodybean.RequestKeyBean;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class SearchModel extends BaseModel {

    private static SearchModel instance;

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static SearchModel getInstance() {
        if (instance == null) {
            instance = new SearchModel();
        }
        return instance;
    }

    /**
     * Fetches the config entry stored under key and delivers it typed as HotKeywords.
     */
    public Observable<BaseResponse<HotKeywords>> searchHotKeywords(RxAppCompatActivity mActivity, String key) {
        return RetrofitManager.getInstance()
                .getCommonService()
                .getConfigForKey(new RequestKeyBean().setKey(key))
                .compose(ResponseFunctions.applySchedulers())
                .compose(mActivity.<BaseResponse<HotKeywords>>bindToLifecycle());
    }

    public Observable<BaseResponse<List<ImageInfo>>> getHotSearchWords(RxAppCompatActivity mActivity) {
        return RetrofitManager.getInstance()
                .getCommonService()
                .getHotSearchList(new HashMap<>())
                .compose(ResponseFunctions.applySchedulers())
                .compose(mActivity.<BaseResponse<List<ImageInfo>>>bindToLifecycle());
    }

    /**
     * Sends type with os fixed at 1; getSearchHotKeyList builds the identical body but calls
     * getSearchKeywordList and returns SearchHotKeyBean items instead of ImageInfo.
     */
    public Observable<BaseResponse<List<ImageInfo>>> getSearchGuide(RxAppCompatActivity mActivity,int  type) {
        RequestSearchGuideBean requestSearchGuideBean = new RequestSearchGuideBean();
        requestSearchGuideBean.setType(type);
        requestSearchGuideBean.setOs(1);

        return RetrofitManager.getInstance()
                .getCommonService()
                .getSearchGuideList(requestSearchGuideBean)
                .compose(ResponseFunctions.applySchedulers())
                .compose(mActivity.<BaseResponse<List<ImageInfo>>>bindToLifecycle());
    }

    public Observable<BaseResponse<List<SearchHotKeyBean>>> getSearchHotKeyList(RxAppCompatActivity mActivity,int type) {
        RequestSearchGuideBean requestSearchGuideBean = new RequestSearchGuideBean();
        requestSearchGuideBean.setType(type);
        requestSearchGuideBean.setOs(1);

        return RetrofitManager.getInstance()
                .getCommonService()
                .getSearchKeywordList(requestSearchGuideBean)
                .compose(ResponseFunctions.applySchedulers())
                .compose(mActivity.<BaseResponse<List<SearchHotKeyBean>>>bindToLifecycle());
    }

    /**
     * Requests qualification info with no request body and returns it as a LicenseListBean.
     */
    public Observable<BaseResponse<LicenseListBean>> getLicenseList(RxAppCompatActivity mActivity) {
        return RetrofitManager.getInstance()
                .getCommonService()
                .getQualificationInfo()
                .compose(ResponseFunctions.applySchedulers())
                .compose(mActivity.<BaseResponse<LicenseListBean>>bindToLifecycle());
    }
}
