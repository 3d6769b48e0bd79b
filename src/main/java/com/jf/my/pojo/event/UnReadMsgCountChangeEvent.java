package com.jf.my.pojo.event;

/**
 * @包名： com.jf.my.pojo.event
 * @说明： 未获系统消息数量改变
 */

public class UnReadMsgCountChangeEvent {
}
