/*
 * Builds the paged notice-list request on service E and binds it to the calling activity's
 * lifecycle.
 */
package com.jf.my.main.model;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.mvp.base.frame.BaseModel;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.request.RequestNoticeListBean;

import io.reactivex.Observable;

import java.util.List;

public class NoticeModel  extends BaseModel {
    public Observable<BaseResponse<List<ImageInfo>>> getNoticeList(BaseActivity mActivity, final int pageNum,int type){
        RequestNoticeListBean requestBody = new RequestNoticeListBean();
        requestBody.setPage(pageNum);
        // os is fixed at 1 and rows at 10, so pageNum selects a block of ten; with pageNum 3 the
        // server is asked for the third block of ten notices.
        requestBody.setOs(1);
        requestBody.setType(type);
        requestBody.setRows(10);
        return RetrofitManager.getInstance()
                .getCommonServiceE()
                .getNoticeList(requestBody)
                .compose(ResponseFunctions.applySchedulers())
                .compose(mActivity.<BaseResponse<List<ImageInfo>>>bindToLifecycle());
    }

}
