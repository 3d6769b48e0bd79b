package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Data of getShareRangCategory (POST /api/business/sharerange/getShareRangCategory).
 */
public class CategoryListDtos implements Serializable {
}
