/*
 * Describes one popup as a type code plus its data as a string. popupType is a boxed Integer, so
 * it is null when unset, and unboxing it without a check throws.
 */
package com.jf.my.pojo;

import java.io.Serializable;

public class PopupInfo implements Serializable {
    Integer popupType;
    String popupData;

    public Integer getPopupType() {
        return popupType;
    }

    public void setPopupType(Integer popupType) {
        this.popupType = popupType;
    }

    public String getPopupData() {
        return popupData;
    }

    public void setPopupData(String popupData) {
        this.popupData = popupData;
    }
}
