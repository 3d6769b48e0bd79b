/*
 * Earnings summary covering a balance, last-month totals, today's figures and yesterday's figures,
 * with every value kept as a String.
 */
package com.jf.my.pojo;

public class ToYesDayInfo {
    /**
     * Every field starts as "" rather than null, so a getter returns an empty string until its
     * setter runs. A setter given null still stores null. Since the values are text, any
     * arithmetic needs parsing that handles "", because Double.parseDouble("") throws
     * NumberFormatException.
     */
    private String do_money = "";//余额
    private String s_last_month = "";//上月付款金额
    private String s_month = "";//上月付款单量
    private String e_last_month = "";//上月结算金额
    private String e_month = "";//上月结算单量
    private String t_income = "";//今日预估收入
    private String t_frequency = "";//今日预估单量
    private String t_estimate = "";//今日付款金额
    private String y_income = "";//昨日预估收入
    private String y_frequency = "";//昨日预估单量
    private String y_estimate = "";//昨日付款金额

    public String getDo_money() {
        return do_money;
    }

    public void setDo_money(String do_money) {
        this.do_money = do_money;
    }

    public String getS_last_month() {
        return s_last_month;
    }

    public void setS_last_month(String s_last_month) {
        this.s_last_month = s_last_month;
    }

    public String getS_month() {
        return s_month;
    }

    public void setS_month(String s_month) {
        this.s_month = s_month;
    }

    public String getE_last_month() {
        return e_last_month;
    }

    public void setE_last_month(String e_last_month) {
        this.e_last_month = e_last_month;
    }

    public String getE_month() {
        return e_month;
    }

    public void setE_month(String e_month) {
        this.e_month = e_month;
    }

    public String getT_income() {
        return t_income;
    }

    public void setT_income(String t_income) {
        this.t_income = t_income;
    }

    public String getT_estimate() {
        return t_estimate;
    }

    public void setT_estimate(String t_estimate) {
        this.t_estimate = t_estimate;
    }

    public String getY_income() {
        return y_income;
    }

    public void setY_income(String y_income) {
        this.y_income = y_income;
    }

    public String getY_estimate() {
        return y_estimate;
    }

    public void setY_estimate(String y_estimate) {
        this.y_estimate = y_estimate;
    }

    public String getY_frequency() {
        return y_frequency;
    }

    public void setY_frequency(String y_frequency) {
        this.y_frequency = y_frequency;
    }

    /**
     * The frequency accessors for both days are placed after the others; each still reads and
     * writes only its own field.
     */
    public String getT_frequency() {
        return t_frequency;
    }

    public void setT_frequency(String t_frequency) {
        this.t_frequency = t_frequency;
    }
}
