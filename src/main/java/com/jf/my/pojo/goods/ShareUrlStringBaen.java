package com.jf.my.pojo.goods;

import java.io.Serializable;

/**
 * Data of getItemLinks (POST /api/goods/share/getItemLinks).
 */
public class ShareUrlStringBaen implements Serializable {
}
