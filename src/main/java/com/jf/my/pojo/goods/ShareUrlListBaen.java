package com.jf.my.pojo.goods;

import java.io.Serializable;

/**
 * Data of getItemUnionLinks (POST /api/goods/share/getItemUnionLinks).
 */
public class ShareUrlListBaen implements Serializable {
}
