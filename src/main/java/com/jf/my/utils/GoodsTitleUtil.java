/*
 * Returns PriceUtils.getTitle for the goods unchanged, as the row title.
 */
package com.jf.my.utils;

import com.jf.my.pojo.ShopGoodInfo;

/**
 * Titles of goods rows.
 */
public class GoodsTitleUtil {

    public static CharSequence buildTitle(ShopGoodInfo info) {
        return PriceUtils.getTitle(info);
    }
}
