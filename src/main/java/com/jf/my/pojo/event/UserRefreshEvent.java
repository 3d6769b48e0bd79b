package com.jf.my.pojo.event;

/**
 * @包名： com.jf.my.pojo.event
 * @说明： 用户信息刷新
 */

public class UserRefreshEvent {
}
