/*
 * Request carrying one inviteCodeOrPhone string through a plain getter and setter; it stays null
 * until set.
 */
package com.jf.my.pojo.request;

public class RequestUserInfoBean extends RequestBaseBean {

    private String inviteCodeOrPhone;

    public String getInviteCodeOrPhone() {
        return inviteCodeOrPhone;
    }

    public void setInviteCodeOrPhone(String inviteCodeOrPhone) {
        this.inviteCodeOrPhone = inviteCodeOrPhone;
    }
}
