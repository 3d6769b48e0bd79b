/*
 * Turns search filters into a RequestSearchBean and posts it to the goods search endpoint. The
 * returned observable runs on the shared schedulers and is bound to the fragment's lifecycle. Sort
 * and order come from the selected title tab, and a device identifier is attached when one is
 * available. Platform-specific flags narrow the search only when isTrueItemSource is set.
 */
package com.jf.my.goods.shopping.api;

import com.jf.my.App;
import com.jf.my.main.model.DeviceIdModel;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.pojo.ShopGoodBean;
import com.jf.my.pojo.UI.BaseTitleTabBean;
import com.jf.my.pojo.request.RequestSearchBean;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;

public class SearchRequest extends GuessLikeApi {


    /**
     * @param baseTitleTabBean 搜索条件
     */
    public Observable<BaseResponse<ShopGoodBean>> searchGoods(RxFragment compatActivity, String coupon
            , String key_word, String minId, BaseTitleTabBean baseTitleTabBean, String page, int searchType, int itemSource, boolean isTrueItemSource) {

        RequestSearchBean requestSearchBean = new RequestSearchBean();
        requestSearchBean.setSort(baseTitleTabBean.where);
        requestSearchBean.setOrder(baseTitleTabBean.order);
        requestSearchBean.setPage(page);
        requestSearchBean.setCoupon(coupon);
        requestSearchBean.setItemSource(itemSource);
        requestSearchBean.setKeywords(key_word);
        // Concatenating with an empty string turns a null minId into the text "null" instead of a
        // null value.
        requestSearchBean.setMinId("" + minId);
        requestSearchBean.setSearchType(searchType);

        // The OAID fields are filled only when an OAID is returned; otherwise deviceType and
        // deviceValue stay unset.
        String oaid = DeviceIdModel.getInstance().getOaid(App.getAppContext());
        if (oaid != null) {
            requestSearchBean.setDeviceType("OAID");
            requestSearchBean.setDeviceValue(oaid);
        }

        // When isTrueItemSource is set, source 2 adds owner "g" and source 1 adds shopType "2",
        // matching the code table below; other sources add nothing extra.
        if (isTrueItemSource) {
            /**
             * 搜索条件;1;天猫,2;京东,3;唯品会,4;跨境,5;拼多多;
             * 6苏宁易购
             * ”2“ 天猫超市
             * ”g“ 京东自营
             */
            if(itemSource == 2){
                requestSearchBean.setOwner("g");
            } else if(itemSource == 1){
                requestSearchBean.setShopType("2");
            }
        }

        return RetrofitManager.getInstance().getCommonServiceD()
                .searchGoods(requestSearchBean)
                .compose(ResponseFunctions.applySchedulers())
                .compose(compatActivity.bindToLifecycle());
    }
}
