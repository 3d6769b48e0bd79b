package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Data of getBrandList (POST /api/goods/getBrandList) and getBrandItems (POST
 * /api/goods/getBrandItems).
 */
public class BrandSell implements Serializable {
}
