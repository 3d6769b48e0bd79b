/*
 * Request bean on RequestBaseBean holding nullable category, item, like-status and paging fields,
 * all null by default.
 */
package com.jf.my.pojo.request

/**
 * 图文直播带货 Bean
 *
 */
class RequestGraphicLiveBean : RequestBaseBean() {

    var categoryId: Int? = null
    // 图文ID
    var graphicLiveId: Int? = null
    var itemSource: Int? = null
    // 是否点赞
    var likeStatus: Int? = null
    // 页数
    var page: Int? = null
    // 每页数量
    var rows: Int? = null
}
