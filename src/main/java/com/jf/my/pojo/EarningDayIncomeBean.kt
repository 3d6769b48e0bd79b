package com.jf.my.pojo

import java.io.Serializable

/**
 * 收益历史day收益 页面数据bean
 */
class EarningDayIncomeBean : Serializable {
    /**
     * 日期累计收益
     */
    var totalMoney: String? = ""

    /**
     * 总累计金额
     */
    var totalAccumulatedAmount: String? = ""

    /**
     * 预估佣金
     */
    var totalEstimate: String? = ""

    /**
     * 结算总金额
     */
    var totalSettle: String? = ""

    /**
     * 总单数
     */
    var totalCount: String? = ""

    /**
     * 日单佣金
     */
    var incomes: List<EarningDayIncomeItmeBean>? = null

}
