package com.jf.my.pojo

import java.io.Serializable

/**
 * 收益历史 预估收益、结算收益
 * 日收益 日期佣金详情
 */
class EarningDayIncomeItmeBean : Serializable {
    /**
     * 收益来源类型
     */
    var type: Int = 0

    /**
     * 收益来源名称
     */
    var channelName: String? = ""

    /**
     * 收益来源code
     */
    var channelCode: String? = ""

    /**
     * 收益来源对应佣金
     */
    var estimate: String? = ""

    /**
     * 收益结算值
     */
    var settle: String? = ""

    /**
     * 收益单数
     */
    var count: String? = ""

}
