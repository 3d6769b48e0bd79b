package com.jf.my.pojo.event;

/**
 * @包名： com.jf.my.pojo.event
 * @说明： 通知更新分享数
 */

public class CirleUpdataShareCountEvent {
}
