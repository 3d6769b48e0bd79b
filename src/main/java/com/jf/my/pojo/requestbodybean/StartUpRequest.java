/*
 * Request body for a start-up call that can only be written: every field has a setter that returns
 * this, and nothing in this class reads the values back.
 */
package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.Records;
import com.jf.my.pojo.request.RequestBaseBean;

import java.util.List;
import java.util.Map;

public class StartUpRequest extends RequestBaseBean {

    /**
     * Boxed Integer, so unlike a primitive it stays null when its setter is never called.
     */
    Integer startUpType;

    Map<String, String> version;

    /**
     * The three record lists are stored by reference as given, so later changes to a caller's list
     * show up here.
     */
    List<Records> popupRecords;

    List<Records> startUpPopupRecords;

    List<Records> minePopupRecords;


    public StartUpRequest setStartUpType(Integer startUpType) {
        this.startUpType = startUpType;
        return this;
    }

    public StartUpRequest setPopupRecords(List<Records> popupRecords) {
        this.popupRecords = popupRecords;
        return this;
    }

    public StartUpRequest setVersion(Map<String, String> version) {
        this.version = version;
        return this;
    }

    public StartUpRequest setStartUpPopupRecords(List<Records> startUpPopupRecords) {
        this.startUpPopupRecords = startUpPopupRecords;
        return this;
    }

    public StartUpRequest setMinePopupRecords(List<Records> minePopupRecords) {
        this.minePopupRecords = minePopupRecords;
        return this;
    }
}
