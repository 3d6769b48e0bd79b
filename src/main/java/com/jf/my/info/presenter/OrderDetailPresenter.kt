/*
 * Loads image info for the order detail screen and hands the result to the view. Each overload
 * calls its own model method with the argument 40, sends success to showImages and sends failure
 * to showError. The two paths differ only in which host object the model receives.
 */
package com.jf.my.info.presenter

import com.jf.my.info.contract.OrderDetailContract
import com.jf.my.info.model.InfoApiService
import com.jf.my.mvp.base.frame.BasePresenter2
import com.jf.my.network.observer.DataObserver
import com.jf.my.pojo.ImageInfo
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.trello.rxlifecycle3.components.support.RxFragment

class OrderDetailPresenter : BasePresenter2<InfoApiService,OrderDetailContract.View>(),OrderDetailContract.Present{

    override fun loadImages(rxFragment: RxFragment) {
        mModel.getImageInfoList(rxFragment,40)
            .subscribe(object : DataObserver<List<ImageInfo>>() {
                override fun onSuccess(datas: List<ImageInfo>?) {
                    // datas may be null and is forwarded unchanged, so showImages must accept
                    // null.
                    getMvpView().showImages(datas)
                }

                override fun onError(errCode: String?, errorMsg: String?) {
                    // The base handling runs first, then only the code reaches the view, and
                    // errorMsg is dropped.
                    super.onError(errCode, errorMsg)
                    getMvpView().showError(errCode)
                }
            })
    }

    override fun loadImages(rxAppCompatActivity: RxAppCompatActivity) {
        mModel.getImageInfoListByActivity(rxAppCompatActivity,40)
            .subscribe(object : DataObserver<List<ImageInfo>>() {
                override fun onSuccess(datas: List<ImageInfo>?) {
                    getMvpView().showImages(datas)
                }

                override fun onError(errCode: String?, errorMsg: String?) {
                    super.onError(errCode, errorMsg)
                    getMvpView().showError(errCode)
                }
            })
    }

}
