/*
 * Builds the goods search request. It attaches the device OAID when one is available, sets the
 * keyword, and returns the service call with scheduler switching and lifecycle binding from any
 * LifecycleProvider.
 */
package com.jf.my.goods.shopping.api;

import com.jf.my.App;
import com.jf.my.main.model.DeviceIdModel;
import com.jf.my.mvp.base.frame.BaseModel;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.pojo.AllPlatformGoods;
import com.jf.my.pojo.request.RequestSearchBean;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;

import java.util.List;

/**
 * @Description: 商品搜索请求
 */
public class GoodsSearchApi extends BaseModel {


    /*** 商品搜索 */
    public Observable<BaseResponse<List<AllPlatformGoods>>> searchGoods(LifecycleProvider activity, String keyword) {
        RequestSearchBean requestBean = new RequestSearchBean();
        // Device type and value are set only when an OAID comes back. With null, the request goes
        // out without them.
        String oaid = DeviceIdModel.getInstance().getOaid(App.getInstance());
        if (oaid != null) {
            requestBean.setDeviceType("OAID");
            requestBean.setDeviceValue(oaid);
        }
        requestBean.setKeywords(keyword);
        return RetrofitManager.getInstance().getCommonServiceD()
                .searchGoodsComparison(requestBean)
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle());
    }



}
