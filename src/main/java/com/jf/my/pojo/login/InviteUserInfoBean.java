/*
 * Read-only inviter data with getters only, so nickname and userhead stay null unless filled
 * reflectively.
 */
package com.jf.my.pojo.login;

import java.io.Serializable;

/**
 * The inviter found by an invite code or phone.
 */
public class InviteUserInfoBean implements Serializable {

    private String nickname;
    private String userhead;

    public String getNickname() {
        return nickname;
    }

    public String getUserhead() {
        return userhead;
    }
}
