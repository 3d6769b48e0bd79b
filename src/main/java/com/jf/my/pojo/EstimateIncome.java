/*
 * Serializable holder for four money figures, each kept as a string exactly as received, so
 * formatting and arithmetic are left to the caller. The getters and setters do no conversion, and
 * a figure that is never set reads null rather than zero.
 */
package com.jf.my.pojo;

import java.io.Serializable;

public class EstimateIncome implements Serializable {

    private String todayAllEstimateMoney;//今日预估
    private String thisMonthAllEstimateMoney;//本月预估
    private String accumulatedAmount;//累计收益
    /**
     * Stored separately from the other three figures; none of them is computed from another here.
     */
    private String amount;//可提现金额

    public String getTodayAllEstimateMoney() {
        return todayAllEstimateMoney;
    }

    public void setTodayAllEstimateMoney(String todayAllEstimateMoney) {
        this.todayAllEstimateMoney = todayAllEstimateMoney;
    }

    public String getThisMonthAllEstimateMoney() {
        return thisMonthAllEstimateMoney;
    }

    public void setThisMonthAllEstimateMoney(String thisMonthAllEstimateMoney) {
        this.thisMonthAllEstimateMoney = thisMonthAllEstimateMoney;
    }

    public String getAccumulatedAmount() {
        return accumulatedAmount;
    }

    public void setAccumulatedAmount(String accumulatedAmount) {
        this.accumulatedAmount = accumulatedAmount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
