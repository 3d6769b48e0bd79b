package com.jf.my.pojo.home;

import java.util.List;

public class IntelligentPublicJsBean {
    /**
     * Plain ints default to 0, which is not one of the listed channels or types.
     */
    public int itemSource;//商品渠道 (1.淘宝 ;2.拼多多 ;3.京东)
    public int materialId;//素材id

    public int type;//类型 1文字 2图片
    /**
     * Only one of data and images is expected to hold content, depending on type.
     */
    public String data;//内容 type为1时这个字段才有值
    public List<String> images;//图片集合，type为2时这个字段才有值
    public String title;//标题

}
