package com.jf.my.pojo.event;

/**
 * 关闭游客事件
 * @包名： com.jf.my.pojo.event
 */

public class CloseTouristEvent {
}
