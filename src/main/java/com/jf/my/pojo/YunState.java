/*
 * Holds two int status codes, one for web chat and one for its button, along with constants for
 * communication states running from 0 down to -3.
 */
package com.jf.my.pojo;

public class YunState {
    /**
     * Nothing here links these codes to the two fields; both fields start at 0, which equals
     * TYPE_NORMAL.
     */
    public static int TYPE_NORMAL = 0;//客服正常通信
    public static int TYPE_CLOSE_CIRCLE = -1;//人物朋友圈关闭
    public static int TYPE_CLOSE_GROUP = -2;//消息组通信关闭
    public static int TYPE_ALL_CLOSE = -3;//所有通信受限制

    private int webChatStatus;
    private int webChatButtonStatus;

    public int getWebChatStatus() {
        return webChatStatus;
    }

    public void setWebChatStatus(int webChatStatus) {
        this.webChatStatus = webChatStatus;
    }

    public int getWebChatButtonStatus() {
        return webChatButtonStatus;
    }

    public void setWebChatButtonStatus(int webChatButtonStatus) {
        this.webChatButtonStatus = webChatButtonStatus;
    }
}
