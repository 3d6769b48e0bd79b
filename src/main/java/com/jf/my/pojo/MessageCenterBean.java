/*
 * A read-only unread count per business type; both ints read 0 when absent, so a missing count
 * shows as zero unread.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Data of getMessageCenterCategory (POST /api/system/message/center/category).
 */
public class MessageCenterBean implements Serializable {

    private int businessType;
    private int unReadCount;

    public int getBusinessType() {
        return businessType;
    }

    public int getUnReadCount() {
        return unReadCount;
    }
}
