package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Data of getDayIncome (POST /api/user/getDayIncome).
 */
public class DayEarnings implements Serializable {
}
