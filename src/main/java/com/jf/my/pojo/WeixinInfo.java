/*
 * A write-only holder: three setters fill openid, nickname and the avatar address. There is no
 * getter, so nothing in this class reads the values back.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * The WeChat account of a WeChat login, handed on to registration.
 */
public class WeixinInfo implements Serializable {
    private String openid;
    private String nickname;
    private String headimgurl;

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
