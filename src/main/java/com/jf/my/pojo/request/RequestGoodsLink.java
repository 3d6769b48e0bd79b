/*
 * Request holding content, an int type, an invite code and a user id. Every setter returns this,
 * so a request can be built in one chain, e.g. new
 * RequestGoodsLink().setContent(text).setUserId(id). Unlike most beans here it neither extends
 * RequestBaseBean nor implements Serializable.
 */
package com.jf.my.pojo.request;

public class RequestGoodsLink {
    private String content;
    /**
     * Starts at 1 unless setType changes it.
     */
    private int type = 1;
    private String inviteCode;
    private String userId;

    public String getContent() {
        return content;
    }

    public RequestGoodsLink setContent(String content) {
        this.content = content;
        return this;
    }

    public int getType() {
        return type;
    }

    public RequestGoodsLink setType(int type) {
        this.type = type;
        return this;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public RequestGoodsLink setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public RequestGoodsLink setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
