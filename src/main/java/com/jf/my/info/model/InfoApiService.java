/*
 * Gathers the mine and info screens' requests as methods that return Observables; a presenter
 * subscribes and decides what to show. Each method builds any request body, calls the common
 * service fetched afresh through service(), applies the shared schedulers and binds to the
 * caller's activity or fragment. The two order-image methods share orderImages and differ only in
 * the kind of lifecycle owner they bind to.
 */
package com.jf.my.info.model;

import com.jf.my.Module.service.CommonService;
import com.jf.my.mvp.base.frame.BaseModel;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.pojo.DayEarnings;
import com.jf.my.pojo.DayHotBean;
import com.jf.my.pojo.EarningDayIncomeBean;
import com.jf.my.pojo.EarningDayIncomeItmeBean;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.MonthEarnings;
import com.jf.my.pojo.ResponseData;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.request.RequestBannerBean;
import com.jf.my.pojo.request.RequestCollectSearchList;
import com.jf.my.pojo.request.RequestEarningsBean;
import com.jf.my.pojo.request.RequestEarningsDetailsBean;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;

import java.util.List;

/**
 * The requests of the mine / info screens: collections search, earnings, day hot list and the
 * order page configuration. Each runs on the io scheduler, answers on the main thread and ends
 * with the lifecycle of the screen that asked.
 */
public class InfoApiService extends BaseModel {

    /**
     * Looked up on every call rather than held in a field, so the model keeps no state and always
     * uses the service RetrofitManager holds at that moment.
     */
    private static CommonService service() {
        return RetrofitManager.getInstance().getCommonService();
    }

    /**
     * 搜索收藏的商品
     */
    public Observable<BaseResponse<List<ShopGoodInfo>>> getCollectSearchList(RxAppCompatActivity activity, RequestCollectSearchList body) {
        // Takes an activity, matching the activity-based collections search contract; the caller
        // fills in the body.
        return service().searchCollections(body)
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.<BaseResponse<List<ShopGoodInfo>>>bindToLifecycle());
    }

    /**
     * 收益: the totals and channel rows of the period type (1 today, 2 yesterday, 3 this month,
     * 4 last month).
     */
    public Observable<BaseResponse<EarningDayIncomeBean>> getDayIncome(RxFragment fragment, int type) {
        // The period code is wrapped in a RequestEarningsBean; for example, type 2 asks for
        // yesterday's totals and channels.
        return service().getUserIncome(new RequestEarningsBean(type))
                .compose(ResponseFunctions.applySchedulers())
                .compose(fragment.<BaseResponse<EarningDayIncomeBean>>bindToLifecycle());
    }

    /**
     * 收益明细 of one channel code.
     */
    public Observable<BaseResponse<List<EarningDayIncomeItmeBean>>> getDayIncomeItems(RxFragment fragment, String channelCode) {
        // The channel code travels in a RequestEarningsDetailsBean. This method takes no page
        // number, so one call returns whatever list the server sends.
        return service().getCpsUserIncome(new RequestEarningsDetailsBean(channelCode))
                .compose(ResponseFunctions.applySchedulers())
                .compose(fragment.<BaseResponse<List<EarningDayIncomeItmeBean>>>bindToLifecycle());
    }

    /**
     * 今日收益报表
     */
    public Observable<BaseResponse<DayEarnings>> getDayEarnings(RxFragment fragment) {
        // Sends no body, so which day the report covers is decided by the server.
        return service().getDayIncome()
                .compose(ResponseFunctions.applySchedulers())
                .compose(fragment.<BaseResponse<DayEarnings>>bindToLifecycle());
    }

    /**
     * 本月收益报表
     */
    public Observable<BaseResponse<MonthEarnings>> getMonthEarnings(RxFragment fragment) {
        // Same shape as the day report, for the month.
        return service().getMonthIncome()
                .compose(ResponseFunctions.applySchedulers())
                .compose(fragment.<BaseResponse<MonthEarnings>>bindToLifecycle());
    }

    /**
     * 消息--最热爆单
     */
    public Observable<BaseResponse<List<DayHotBean>>> getDayHotList(RxFragment fragment) {
        // Bound to a fragment, so the hot-list request ends with the message fragment that asked
        // for it.
        return service().getEverydayHotCommodityList()
                .compose(ResponseFunctions.applySchedulers())
                .compose(fragment.<BaseResponse<List<DayHotBean>>>bindToLifecycle());
    }

    /**
     * 订单页的轮播文案或图片 of the position type.
     */
    public Observable<BaseResponse<List<ImageInfo>>> getImageInfoList(RxFragment fragment, int type) {
        // Adds only the fragment binding to the shared orderImages chain.
        return orderImages(type).compose(fragment.<BaseResponse<List<ImageInfo>>>bindToLifecycle());
    }

    /**
     * Same request for callers that are activities; the binding follows the activity's lifecycle
     * instead.
     */
    public Observable<BaseResponse<List<ImageInfo>>> getImageInfoListByActivity(RxAppCompatActivity activity, int type) {
        return orderImages(type).compose(activity.<BaseResponse<List<ImageInfo>>>bindToLifecycle());
    }

    /**
     * Builds the banner body from type and applies the schedulers once. The lifecycle step is left
     * to the two public callers because they bind to different owner types.
     */
    private Observable<BaseResponse<List<ImageInfo>>> orderImages(int type) {
        RequestBannerBean body = new RequestBannerBean();
        body.setType(type);
        return service().getAllOrderConfig(body).compose(ResponseFunctions.applySchedulers());
    }

    /**
     * 我的订单页面的配置 of the position type.
     */
    public Observable<BaseResponse<List<ResponseData.OrderConfigBean>>> getOrderConfig(RxFragment fragment, int type) {
        // Uses the same RequestBannerBean as the order images but a different endpoint, and
        // returns order configuration entries instead of images.
        RequestBannerBean body = new RequestBannerBean();
        body.setType(type);
        return service().getMyOrderConfig(body)
                .compose(ResponseFunctions.applySchedulers())
                .compose(fragment.<BaseResponse<List<ResponseData.OrderConfigBean>>>bindToLifecycle());
    }
}
