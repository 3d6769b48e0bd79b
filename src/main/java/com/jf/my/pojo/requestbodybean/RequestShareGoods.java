package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

/**
 * Request body of getItemUnionLinks (POST /api/goods/share/getItemUnionLinks) and getItemLinks
 * (POST /api/goods/share/getItemLinks).
 */
public class RequestShareGoods extends RequestBaseBean {
}
