package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Data of getSystemLoveShareRangList (POST
 * /api/business/sharerange/collection/selectSystemLoveShareRangDtoList).
 */
public class CircleBrand implements Serializable {
}
