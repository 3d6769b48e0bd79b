package com.jf.my.pojo.event;

/**
 * GoodsSearchFragment 更新高度
 * @包名： com.jf.my.pojo.event
 */

public class GoodsHeightUpdateEvent {
}
