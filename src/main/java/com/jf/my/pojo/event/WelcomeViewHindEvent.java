package com.jf.my.pojo.event;

/**
 * 隐藏欢迎页面
 * @包名： com.jf.my.pojo.event
 */

public class WelcomeViewHindEvent {
}
