package com.jf.my.pojo.event;

/**
 * 米圈 内容 点击后判断
 * @包名： com.jf.my.pojo.event
 */

public class ReleaseManageEvent {
}
