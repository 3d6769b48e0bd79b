package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Data of getPageAggregationList (POST /api/business/commercial/getPageAggregationList).
 */
public class CollegeHome implements Serializable {
}
