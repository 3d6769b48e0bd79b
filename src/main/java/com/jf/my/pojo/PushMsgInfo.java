/*
 * Carries a push message read-only: three int codes, an optional goods item and an extra text. An
 * int left unset reads as 0 and an object field as null.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * A push message handed to the main screen or a Flutter route: its kind (pushType) and what that
 * kind opens, as MainActivity's push extras of the same names.
 */
public class PushMsgInfo implements Serializable {
    private int pushType;
    private int businessType;
    private int businessSubType;
    private ShopGoodInfo pushGoodsInfo;
    /**
     * ext is free text, and nothing in this class parses it.
     */
    private String ext;

    public int getPushType() {
        return pushType;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getBusinessSubType() {
        return businessSubType;
    }

    public ShopGoodInfo getPushGoodsInfo() {
        return pushGoodsInfo;
    }

    public String getExt() {
        return ext;
    }
}
