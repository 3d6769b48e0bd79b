package com.jf.my.pojo.event;

/**
 * 打开分享分类
 * @包名： com.jf.my.pojo.event
 */

public class OpenCategoryEvent {
}
