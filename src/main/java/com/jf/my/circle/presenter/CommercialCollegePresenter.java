/*
 * Loads five independent data sets for one fragment: a banner of type 20, study ranks, college
 * home entries, carousel items and a banner chosen by type. Each method starts its own request and
 * forwards the cast result to a matching view callback; they share no state, so they can be called
 * in any order. Only loadCollegeHomes has a doFinally hook, and it reports through the view's
 * article callbacks, so the view handles college homes as its article list. Only loadBrandBanner
 * overrides onError.
 */
package com.jf.my.circle.presenter;

import com.jf.my.App;
import com.jf.my.circle.model.CircleApi;
import com.jf.my.circle.contract.CommercialCollegeContract;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.CollegeHome;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.MiyuanInformation;
import com.jf.my.pojo.StudyRank;
import com.jf.my.pojo.request.RequestBannerBean;
import com.jf.my.pojo.request.RequestListBody;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.functions.Action;

import java.util.List;

public class CommercialCollegePresenter extends BasePresenter2<CircleApi, CommercialCollegeContract.View> implements CommercialCollegeContract.Present {

    @Override
    public void loadBanners(RxFragment rxFragment) {
        RequestBannerBean requestBannerBean = new RequestBannerBean();
        requestBannerBean.setType(20);//商学院Banner图

        // This request goes straight to the common service instead of the model, so threading and
        // lifecycle are composed here: schedulers first, then bindToLifecycle so the subscription
        // ends with the fragment.
        RetrofitManager.getInstance().getCommonService()
                .getWheelChartDisplay(requestBannerBean)
                .compose(ResponseFunctions.applySchedulers())
                .compose(rxFragment.bindToLifecycle())
                .subscribe(new DataObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        List<ImageInfo> bannerInfo = (List<ImageInfo>) data;
                        handleBanners(bannerInfo);
                    }

                    protected void handleBanners(List<ImageInfo> bannerInfo) {
                        getView().onBannerSuccessful(bannerInfo);
                    }
                });
    }

    @Override
    public void loadStudyRank(RxFragment rxFragment) {
        // No doFinally here, so the view gets no completion callback after the ranks load or fail.
        model.getStudyRanks(rxFragment)

                .subscribe(new DataObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        List<StudyRank> studyRanks = (List<StudyRank>) data;
                        handleStudyRanks(studyRanks);
                    }

                    @Override
                    protected void onDataListEmpty() {
                        getView().onStudyRankEmpty();
                    }

                    protected void handleStudyRanks(List<StudyRank> studyRanks) {
                        getView().onStudyRankSuccessful(studyRanks);
                    }
                });
    }

    @Override
    public void loadCollegeHomes(RxFragment rxFragment, RequestListBody requestListBody) {
        // doFinally sits before subscribe, so onArticleFinally fires after success, an empty
        // result, an error or disposal alike.
        model.getCollegeHomes(rxFragment, requestListBody)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().onArticleFinally();
                    }
                })
                .subscribe(new DataObserver(false) {
                    @Override
                    protected void onSuccess(Object data) {
                        List<CollegeHome> collegeHomes = (List<CollegeHome>) data;
                        handleCollegeHomes(collegeHomes);
                    }

                    @Override
                    protected void onDataListEmpty() {
                        getView().onArticleEmpty();
                    }

                    protected void handleCollegeHomes(List<CollegeHome> collegeHomes) {
                        getView().onArticleSuccessful(collegeHomes);
                    }
                });
    }

    @Override
    public void loadCarousel(RxFragment rxFragment) {
        model.getMiyuanInformation(rxFragment)
                .subscribe(new DataObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        List<MiyuanInformation> carousels = (List<MiyuanInformation>) data;
                        handleCarousel(carousels);
                    }
                    protected void handleCarousel(List<MiyuanInformation> carousels) {
                        getView().onCarouselSuc(carousels);
                    }
                });
    }


    @Override
    public void loadBrandBanner(RxFragment rxFragment,final int type) {
        model.getBannerByType(rxFragment, type)
                .subscribe(new DataObserver(false) {
                    @Override
                    protected void onSuccess(Object data) {
                        List<ImageInfo> imageInfos = (List<ImageInfo>) data;
                        handleBrandBanner(imageInfos);
                    }


                    @Override
                    protected void onDataListEmpty() {
                        // An empty list is reported as a failure for this type, but without the
                        // marker that onError sets.
                        getView().onBannerFailure(type);
                    }

                    @Override
                    protected void onError(String code, String message) {
                        // Records a UI-show marker keyed by type, so type 3 gives the key
                        // miyuan_UIShow3, before the failure is reported.
                        App.getInstance().markUiShow("miyuan_UIShow"+type);
                        getView().onBannerFailure(type);
                    }

                    protected void handleBrandBanner(List<ImageInfo> data) {
                        getView().onBrandBanner(data,type);
                    }
                });
    }
}
