/*
 * Lists the calls between the business college home and its presenter. Each load method takes the
 * RxFragment whose lifecycle bounds its request, and each has its own callback on View. Brand
 * banners carry the requested type back in onBrandBanner and onBannerFailure, so one view can tell
 * several banner requests apart. Article sections come with empty and finally callbacks, and study
 * ranks with an empty one.
 */
package com.jf.my.circle.contract;

import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.pojo.CollegeHome;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.MiyuanInformation;
import com.jf.my.pojo.StudyRank;
import com.jf.my.pojo.request.RequestListBody;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.List;

/**
 * Contract between the business college home and its presenter: banners, modules (study ranks),
 * the information carousel, the aggregated article sections and the brand banners of a type.
 */
public class CommercialCollegeContract {
    public interface View extends BaseView {

        void onBannerSuccessful(List<ImageInfo> banners);

        void onStudyRankSuccessful(List<StudyRank> studyRanks);

        void onStudyRankEmpty();

        void onArticleSuccessful(List<CollegeHome> collegeHomes);

        void onArticleEmpty();

        void onArticleFinally();

        void onCarouselSuc(List<MiyuanInformation> carousels);

        void onBrandBanner(List<ImageInfo> banners, int type);

        void onBannerFailure(int type);
    }

    public interface Present extends BasePresenter {

        void loadBanners(RxFragment rxFragment);

        void loadStudyRank(RxFragment rxFragment);

        void loadCollegeHomes(RxFragment rxFragment, RequestListBody requestListBody);

        void loadCarousel(RxFragment rxFragment);

        void loadBrandBanner(RxFragment rxFragment, int type);
    }
}
