/*
 * Gathers the network calls behind the circle screens: banners, rankings, article lists, search
 * and hot keywords. Every method builds a Retrofit observable from RetrofitManager and applies the
 * shared scheduler transformer. Each call is then bound to the caller's lifecycle, so results stop
 * arriving once that screen's lifecycle ends. Most methods take an RxFragment even though the
 * parameter is named activity. searchHotKeywords is the one call that binds to an activity.
 * Nothing is cached, and each call returns a fresh request for the caller to subscribe to.
 */
package com.jf.my.circle.model;

import com.jf.my.mvp.base.frame.BaseModel;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.pojo.Article;
import com.jf.my.pojo.ArticleBody;
import com.jf.my.pojo.CollegeHome;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.MiyuanInformation;
import com.jf.my.pojo.SearchArticleBody;
import com.jf.my.pojo.SearchHotKeyBean;
import com.jf.my.pojo.StudyRank;
import com.jf.my.pojo.request.RequestBannerBean;
import com.jf.my.pojo.request.RequestCircleSearchBean;
import com.jf.my.pojo.request.RequestListBody;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;

import java.util.List;

public class CircleApi extends BaseModel {

    /**
     * Takes no request body; the rotation chart endpoint returns the image list as is.
     */
    public Observable<BaseResponse<List<ImageInfo>>> getBannerImages(RxFragment activity) {
        return RetrofitManager.getInstance().getCommonService().getRotationChart()
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle());
    }

    /**
     * Also takes no body; the ranking list comes from the business module endpoint.
     */
    public Observable<BaseResponse<List<StudyRank>>> getStudyRanks(RxFragment activity) {
        return RetrofitManager.getInstance().getCommonService().getBusinessModule()
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle());
    }

    /**
     * Used when the caller needs a different batch of articles, with paging and filter fields
     * taken from the ArticleBody.
     */
    public Observable<BaseResponse<List<Article>>> getArticlesByBody(RxFragment activity, ArticleBody body) {
        return RetrofitManager.getInstance().getCommonService().getArticlesForChange(body)
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle());
    }

    /**
     * Search text and paging travel inside the SearchArticleBody; the list comes back in the same
     * Article type as the other feeds.
     */
    public Observable<BaseResponse<List<Article>>> searchArticles(RxFragment activity, SearchArticleBody body) {
        return RetrofitManager.getInstance().getCommonService().searchArticles(body)
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle());
    }

    /**
     * Same recommend endpoint as ArticleListApi.getArticles, but bound to a fragment instead of an
     * activity.
     */
    public Observable<BaseResponse<List<Article>>> getArticleList(RxFragment activity, RequestListBody body) {
        return RetrofitManager.getInstance().getCommonService().getRecommendList(body)
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle());
    }

    /**
     * Carousel entries with no request body.
     */
    public Observable<BaseResponse<List<MiyuanInformation>>> getMiyuanInformation(RxFragment activity) {
        return RetrofitManager.getInstance().getCommonService().getCarousel()
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle());
    }

    /**
     * Returns aggregated college home sections, paged by the given list body.
     */
    public Observable<BaseResponse<List<CollegeHome>>> getCollegeHomes(RxFragment activity, RequestListBody body) {
        return RetrofitManager.getInstance().getCommonService().getPageAggregationList(body)
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle());
    }

    /**
     * Goes to the secondary service and binds to an activity, unlike the fragment-bound calls
     * above.
     */
    public Observable<BaseResponse<List<SearchHotKeyBean>>> searchHotKeywords(RxAppCompatActivity activity, RequestCircleSearchBean bean) {
        return RetrofitManager.getInstance().getSecondaryService().getSearchSet(bean)
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle());
    }

    /**
     * The caller passes only a type; it is wrapped into a new RequestBannerBean before the
     * secondary service call. For example, type 3 is sent as a bean whose type is 3.
     */
    public Observable<BaseResponse<List<ImageInfo>>> getBannerByType(RxFragment activity, int type) {
        RequestBannerBean bean = new RequestBannerBean();
        bean.setType(type);
        return RetrofitManager.getInstance().getSecondaryService().getWheelChartDisplay(bean)
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle());
    }

}
