/*
 * Wraps the four requests of the older recommend page in Observables bound to the fragment that
 * asks. The first and second screens take ready-made request objects, while the graphic-live and
 * category requests build their bodies here from a page number and tab fields. Nothing is cached:
 * every call makes a new request, and paging state stays with the caller.
 */
package com.jf.my.home.model;

import com.jf.my.mvp.base.frame.BaseModel;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.pojo.FirstScreenResponse;
import com.jf.my.pojo.SecondScreenResponse;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.goods.NewRecommendBean;
import com.jf.my.pojo.request.RequestGraphicLiveBean;
import com.jf.my.pojo.request.RequestRecommendBean;
import com.jf.my.pojo.requestbodybean.FirstScreenRequest;
import com.jf.my.pojo.requestbodybean.SecondScreenRequest;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;

import java.util.List;

/**
 * Model of the older home recommend page: its first and second screens, the graphic-live goods
 * and the recommended goods of a category tab.
 */
public class HomeRecommendChildApi extends BaseModel {

    /** Goods per page of the graphic-live list. */
    public static final int GRAPHIC_LIVE_ROWS = 10;

    /**
     * Passes the caller's request through unchanged; the fragment binding ends the stream when the
     * fragment's lifecycle does.
     */
    public Observable<BaseResponse<FirstScreenResponse>> requestFirstScreen(RxFragment fragment, FirstScreenRequest request) {
        return RetrofitManager.getInstance().getCommonService().getFirstScreen(request)
                .compose(ResponseFunctions.<BaseResponse<FirstScreenResponse>>applySchedulers())
                .compose(fragment.<BaseResponse<FirstScreenResponse>>bindToLifecycle());
    }

    /**
     * Same chain as the first screen with its own request type. Neither method reads the other's
     * answer, so the two can be called in either order.
     */
    public Observable<BaseResponse<SecondScreenResponse>> requestSecondScreen(RxFragment fragment, SecondScreenRequest request) {
        return RetrofitManager.getInstance().getCommonService().getSecondScreen(request)
                .compose(ResponseFunctions.<BaseResponse<SecondScreenResponse>>applySchedulers())
                .compose(fragment.<BaseResponse<SecondScreenResponse>>bindToLifecycle());
    }

    /**
     * The page is sent exactly as given, and rows is always GRAPHIC_LIVE_ROWS, so each step of
     * page moves ten goods further through the list.
     */
    public Observable<BaseResponse<List<ShopGoodInfo>>> requestGraphicLive(RxFragment fragment, int page) {
        RequestGraphicLiveBean body = new RequestGraphicLiveBean();
        body.setPage(page);
        body.setRows(GRAPHIC_LIVE_ROWS);
        return RetrofitManager.getInstance().getCommonService().pageGraphicLive(body)
                .compose(ResponseFunctions.<BaseResponse<List<ShopGoodInfo>>>applySchedulers())
                .compose(fragment.<BaseResponse<List<ShopGoodInfo>>>bindToLifecycle());
    }

    /**
     * page, minNum and type page through the list; itemSource, categoryId and channelType (the
     * tab's url) select the tab. tabIndex is the tab's position on the client and is not sent.
     */
    public Observable<BaseResponse<NewRecommendBean>> getRecommendGoods(RxFragment fragment, int page, int minNum, int type,
                                                                        String itemSource, String categoryId, String channelType, int tabIndex) {
        // Fills the same body fields as the new home's recommend request, but calls the older
        // goods endpoint and answers with a NewRecommendBean.
        RequestRecommendBean body = new RequestRecommendBean();
        body.setPage(page);
        body.setMinNum(minNum);
        body.setType(type);
        body.setItemSource(itemSource);
        body.setCategoryId(categoryId);
        body.setChannelType(channelType);
        return RetrofitManager.getInstance().getCommonService().getRecommendGoods(body)
                .compose(ResponseFunctions.<BaseResponse<NewRecommendBean>>applySchedulers())
                .compose(fragment.<BaseResponse<NewRecommendBean>>bindToLifecycle());
    }
}
