/*
 * Defines the home recommend page's view as one callback per block of home content: icons,
 * handpicked activities, banners, floors, big-sale resources, official and bottom notices,
 * new-user and subsidy data, rankings, graphic live configuration and goods, and a config map. It
 * adds success, failure and finally callbacks for a first-screen and a second-screen response. The
 * presenter exposes only loadHomeData. The view receives results only through these callbacks, so
 * every block of content has its own entry point.
 */
package com.jf.my.home.contract;

import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.pojo.FirstScreenResponse;
import com.jf.my.pojo.FloorInfo;
import com.jf.my.pojo.HomeCategory;
import com.jf.my.pojo.HomePddSubsidy;
import com.jf.my.pojo.HomeRecommendRank;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.NewPeople;
import com.jf.my.pojo.SecondScreenResponse;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.SystemConfigBean;
import com.jf.my.pojo.goods.HandpickBean;
import com.jf.my.pojo.live.GraphicLiveCategoryConfigBean;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.List;
import java.util.Map;

public class HomeRecommentContract {
    public interface View extends BaseView {

        //获得 icon
        void disposeIcon(List<HomeCategory> homeCategories);

        /**
         * Receives HandpickBean items, not HomeCategory, despite sharing the icon callback's
         * parameter name.
         */
        void disposeActivity(List<HandpickBean> homeCategories);

        //关于头图轮播
        void disposeTopBanner(List<ImageInfo> imageInfoBeans);

        /**
         * Shares the ImageInfo element type with disposeTopBanner but arrives as its own list, so
         * each can be refreshed on its own.
         */
        void disposeTopBannerIconList(List<ImageInfo> imageInfoBeans);

        //获得悬浮窗
        void disposeFloat(ImageInfo imageInfoBean);

        //获得楼层
        void disposeFloor(List<FloorInfo> floorBeans);

        //获得大促 banner
        void disposeBigSale(List<ImageInfo> imageInfoBeans);

        //获得大促背景
        void disposeBigSaleBackground(List<ImageInfo> imageInfoBeans);

        //获得大促楼层
        void disposeBigSaleFloorList(List<ImageInfo> imageInfoList);

        //设置 二级模块的资源
        void disposeSecondModule(List<ImageInfo> imageInfoList);

        //设置 推荐的 分类
        void disposeRecommendCategoryList(List<ImageInfo> imageInfoList);


        /**
         * Takes a plain ImageInfo list like the banner callbacks.
         */
        void disposeOfficial(List<ImageInfo> imageInfoBeans);

        //获取底部消息
        void disposeBottomSysNotification(List<ImageInfo> imageInfoBeans);

        //获得新人数据
        void disposeNewPeople(NewPeople newPeople);

        //获得拼多多补贴数据
        void disposePddSubsidy(HomePddSubsidy homePddSubsidy);

        //获得推荐排行
        void disposeRecommendRank(List<HomeRecommendRank> homeRecommendRanks);

        //获取图文直播分类配置
        void disposeGraphicLiveCategoryConfig(GraphicLiveCategoryConfigBean imageInfoBeans);

        //获取图文直播商品
        void onGraphicLiveSuccess(List<ShopGoodInfo> shopGoodInfoBeans);

        //获取图文直播商品 错误
        void onGraphicLiveFail();

        /**
         * Carries the whole parsed first-screen response as one object rather than split into the
         * dispose callbacks above.
         */
        void getFirstScreenSuc(FirstScreenResponse bean);

        /**
         * Failure is reported as a string code and message, not a Throwable, matching the failure
         * callbacks of the other home contracts.
         */
        void getFirstScreenFail(String code, String msg);

        /**
         * Separate from success and failure so shared cleanup for the first-screen request has one
         * place.
         */
        void getFirstScreenFinally();

        /**
         * The second-screen trio mirrors the first-screen one with a SecondScreenResponse payload.
         */
        void getSecondScreenSuc(SecondScreenResponse bean);

        void getSecondScreenFail(String code, String msg);

        void getSecondScreenFinally();

        //处理 配置信息
        void disposeConfigList(Map<String, SystemConfigBean> map);

    }

    public interface Present extends BasePresenter {

        /**
         * Takes the hosting RxFragment, whose lifecycle the load can be bound to, and an int
         * source.
         */
        void loadHomeData(RxFragment rxFragment, int source);

    }

}
