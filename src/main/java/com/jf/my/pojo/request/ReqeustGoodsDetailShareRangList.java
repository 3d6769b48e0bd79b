package com.jf.my.pojo.request;

/**
 * Request body of getShareRangListByItemSourceId (POST
 * /api/business/sharerange/author/selectShareRangListByItemSourceId) and getShareRangById (POST
 * /api/business/sharerange/author/selectShareRangById).
 */
public class ReqeustGoodsDetailShareRangList extends RequestBaseBean {
}
