package com.jf.my.pojo.event;

/**
 * @包名： com.jf.my.pojo.event
 * @说明： 收到后直接请求 淘宝授权状态
 */

public class TaobaoChannelAuthEvent {
}
