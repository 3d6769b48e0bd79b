package com.jf.my.pojo.event;

/**
 * 登录成功事件
 * @包名： com.jf.my.pojo.event
 */

public class LoginSucceedEvent {
}
