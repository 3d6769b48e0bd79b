package com.jf.my.pojo.request.live

import com.jf.my.pojo.request.RequestBaseBean

/**
 * 图文直播首页请求
 *
 */
class RequestGraphicLiveByIndexBean : RequestBaseBean() {

    //图文分类id
    var categoryId: Int? = null
}
