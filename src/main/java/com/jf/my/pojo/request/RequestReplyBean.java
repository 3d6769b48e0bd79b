/*
 * Holds one int id; it is not a RequestBaseBean subclass and not Serializable.
 */
package com.jf.my.pojo.request;

public class RequestReplyBean {
    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
