package com.jf.my.pojo.event;

/**
 * webview复制事件
 * @包名： com.jf.my.pojo.event
 */

public class WebViewCopyEvent {

    /**
     * 为true可复制直接打开
     */
    public boolean status;
}
