package com.jf.my.pojo.event;

/**
 * @包名： com.jf.my.pojo.event
 * @说明： 收到服务器 key 表示用户身份过期
 */

public class LogoutStickyEvent {
}
