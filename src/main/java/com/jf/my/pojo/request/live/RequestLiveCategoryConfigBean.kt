package com.jf.my.pojo.request.live

import com.jf.my.pojo.request.RequestBaseBean

/**
 * 首页 获取直播分类列表
 *
 */
class RequestLiveCategoryConfigBean : RequestBaseBean() {

    //0:图文直播 1:短视频直播
    var type: String? = null
}
