/*
 * One bullet-screen row for a multi-type list adapter, whose view type comes from loadType.
 */
package com.jf.my.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

class GraphicLiveBulletScreenBean : MultiItemEntity {
    var userId: Int? = null
    var nickname: String? = null
    var type: Int? = null
    var createTime: String? = null
    /**
     * Takes TYPE_NORMAL's value when each instance is built; set it to TYPE_PLACEHOLDER for a
     * placeholder row.
     */
    var loadType = TYPE_NORMAL
    var headImg:String? = null

    override fun getItemType(): Int {
        return loadType
    }

    companion object {
        @JvmField
        val TYPE_PLACEHOLDER = 0 //图文直播页面弹幕占位method定义
        @JvmField
        var TYPE_NORMAL = 1 //图文直播页面弹幕method定义
    }
}
