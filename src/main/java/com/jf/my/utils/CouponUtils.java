/*
 * Sends one fire-and-forget request that triggers coupon distribution for the current user. The
 * answer is only logged on success, and failures go to DataObserver's own handling.
 */
package com.jf.my.utils;

import android.app.Activity;

import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.CouponGoods;
import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * Asks the server to hand the logged-in user the coupons due to them
 * (/api/upload/goods/coupon/distribute).
 */
public class CouponUtils {

    public static void fetchCouponGoods(Activity activity) {
        io.reactivex.Observable<BaseResponse<CouponGoods>> request = RetrofitManager.getInstance().getCommonService()
                .distributeCoupons()
                .compose(ResponseFunctions.<BaseResponse<CouponGoods>>applySchedulers());
        // The request is tied to the activity's lifecycle only when the activity provides one;
        // otherwise it runs to its end regardless.
        if (activity instanceof LifecycleProvider) {
            request = request.compose(((LifecycleProvider<?>) activity).<BaseResponse<CouponGoods>>bindToLifecycle());
        }
        request.subscribe(new DataObserver<CouponGoods>(false) {
            @Override
            protected void onSuccess(CouponGoods data) {
                // Nothing from the answer is used.
                LogUtil.log("CouponUtils", "coupons distributed");
            }
        });
    }
}
