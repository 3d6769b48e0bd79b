package com.jf.my.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.request.RequestPutErrorBean;

/**
 * Sends an error text to the backend's error log (/api/user/getErroLogInfo).
 */
public class PutErrorUtils {

    public static void putMyServerLog(Context context, String info) {
        if (TextUtils.isEmpty(info)) {
            return;
        }
        RequestPutErrorBean body = new RequestPutErrorBean();
        body.setInfo(info);
        RetrofitManager.getInstance().getCommonService()
                .uploadErrorLog(body)
                .compose(ResponseFunctions.<BaseResponse<String>>applySchedulers())
                .subscribe(new DataObserver<String>(false) {
                    @Override
                    protected void onSuccess(String data) {
                    }
                });
    }
}
