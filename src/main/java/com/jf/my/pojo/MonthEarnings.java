package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Data of getMonthIncome (POST /api/user/getMonthIncome).
 */
public class MonthEarnings implements Serializable {
}
