/*
 * Holds one buyer's name, avatar address and action code, all read-only. action is stored as a
 * String, so callers compare it as text rather than as an int.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * A recent buyer shown scrolling over a goods video; action 1, 2 or 3 says what they did.
 */
public class RandomUser implements Serializable {

    private String nickname;
    private String headImg;
    private String action;

    public String getNickname() {
        return nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getAction() {
        return action;
    }
}
