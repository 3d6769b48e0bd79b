/*
 * An immutable result event in which each constructor sets exactly one field. A success event
 * therefore has a null errorCode and a failure event has null data, so test either field for null
 * to tell them apart.
 */
package com.jf.my.pojo.event;

import com.jf.my.pojo.EggsReceiveInfo;

/**
 * Posted when a golden-egg claim ends: data on success, otherwise the error code.
 */
public class EggsReceiveInfoEvent {

    private EggsReceiveInfo data;
    private String errorCode;

    public EggsReceiveInfoEvent(EggsReceiveInfo data) {
        this.data = data;
    }

    public EggsReceiveInfoEvent(String errorCode) {
        this.errorCode = errorCode;
    }

    public EggsReceiveInfo getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
