/*
 * Serializable unread-message record: a message id and two int type codes.
 */
package com.jf.my.pojo;

import java.io.Serializable;

public class UnReadMsgBean implements Serializable {
    private String messageId;
    private int businessType;
    private int businessSubType;

    /**
     * Leaves messageId null and both type codes 0 until the setters run.
     */
    public UnReadMsgBean() {
    }

    /**
     * Sets all three fields in one call; nothing checks the values given.
     */
    public UnReadMsgBean(String messageId, int businessType, int businessSubType) {
        this.messageId = messageId;
        this.businessType = businessType;
        this.businessSubType = businessSubType;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getBusinessSubType() {
        return businessSubType;
    }

    public void setBusinessSubType(int businessSubType) {
        this.businessSubType = businessSubType;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
