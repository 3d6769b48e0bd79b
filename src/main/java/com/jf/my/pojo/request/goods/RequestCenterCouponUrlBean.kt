package com.jf.my.pojo.request.goods

import com.jf.my.pojo.request.RequestBaseBean

/**
 * 淘客接口获取链接
 *
 */
class RequestCenterCouponUrlBean : RequestBaseBean() {
    //默认为1
     var platform: Int? = 1

     /**
      * Only platform has a default (1); every other field stays null unless the caller sets it.
      */
     var couponUrl: String? = null
    // 生成二合一淘口令字符串
     var couponShareUrl: String? = null
    //额外增加的参数
     var extendJson: String? = null
    // 如果couponUrl是券二合一且需要携带人群包的情况，需要将customGroupId携带到该参数
     var giftCouponKey: String? = null
    // 返利平台来源  如：0：淘宝、天猫、聚划算、天猫超市 多多 拼多多
     var itemSource: String? = null
    //商品ID  如果传入的是券和若链接不能为空
     var itemSourceId: String? = null
    //二方拓客传入的相关字段，如果私域拓客必填
     var material: String? = null
    //用于简单识别，区分不同业务线的替身号部署，默认为空；例如快手的baseApp
     var mjBizType: String? = null
    //如果itemSource是多多，这个字段不能为空
     var pgActionId: String? = null
    // 搜索Id
     var searchId: String? = null
    //供应商编码 查询供货价系统提供
     var supplierCode: String? = null
}
