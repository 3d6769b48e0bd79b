/*
 * Pairs a view that receives an image list or an error code with a presenter that loads those
 * images for either a fragment host or an activity host.
 */
package com.jf.my.info.contract

import com.jf.my.mvp.base.base.BasePresenter
import com.jf.my.mvp.base.base.BaseView
import com.jf.my.pojo.ImageInfo
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.trello.rxlifecycle3.components.support.RxFragment

class OrderDetailContract {
    interface View : BaseView{
        fun showImages(datas: List<ImageInfo>?)
        fun showError(errCode: String?)
    }
    interface Present : BasePresenter{
        /*获取图片信息*/
        fun loadImages(rxFragment: RxFragment)
        /**
         * Activity-hosted counterpart of the fragment overload above.
         */
        fun loadImages(rxAppCompatActivity: RxAppCompatActivity)
    }
}
