/*
 * Holds a read-only check result: an int code that reads 0 when unset, plus an error message text.
 * Neither has a setter.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Result of a Taobao authorization check (resultType 3 means authorized).
 */
public class TaobaoAuth implements Serializable {

    private int resultType;
    private String errMsg;

    public int getResultType() {
        return resultType;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
