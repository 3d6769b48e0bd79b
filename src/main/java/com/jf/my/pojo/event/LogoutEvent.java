/*
 * Mutable logout event holding a failure flag and message, which stay false and null until their
 * setters are called.
 */
package com.jf.my.pojo.event;

/**
 * @包名： com.jf.my.pojo.event
 * @说明： 用户退出登录事件
 */

public class LogoutEvent {

    /** 是否接口请求用户退出失败,为true时,请求接口失败 */
    private boolean isPutError;
    /** 退出失败时的提示信息 */
    private String logoutErrorMsg;

    public boolean isPutError() {
        return isPutError;
    }

    public void setPutError(boolean isPutError) {
        this.isPutError = isPutError;
    }

    /**
     * Stays null unless setLogoutErrorMsg is called, even when isPutError is true.
     */
    public String getLogoutErrorMsg() {
        return logoutErrorMsg;
    }

    public void setLogoutErrorMsg(String logoutErrorMsg) {
        this.logoutErrorMsg = logoutErrorMsg;
    }
}
