/*
 * An earnings message that is read-only except createTime and viewType, which code can set after
 * loading or on rows it builds itself.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * An earnings message of the message centre; viewType marks date header rows added by the adapter.
 */
public class EarningsMsg implements Serializable {

    private String title;
    private String message;
    private String orderId;
    private String orderSource;
    private String subsidy;
    /**
     * privacy is an int flag that reads 0 when the response omits it.
     */
    private int privacy;
    private String createTime;
    /**
     * viewType reads 0 on deserialized rows unless the response sets it; setViewType is the only
     * way code here changes it.
     */
    private int viewType;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getSubsidy() {
        return subsidy;
    }

    public int getPrivacy() {
        return privacy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
