/*
 * Deserialized shape of every backend reply. isSuccess is the one test callers use to tell a
 * success from a server-side error before they read data.
 */
package com.jf.my.network;

import com.zchu.rxcache.data.ResultFrom;

/**
 * Envelope of every backend reply: {"code":"B00000","msg":"","data":...,"status":0}. The
 * transient fields timestamp, from and key never come from the server; ResponseFunctions fills
 * them when a reply is served from the RxCache.
 */
public class BaseResponse<T> {

    /**
     * The code of a successful reply.
     */
    public static final String SUCCESS_CODE = "B00000";

    public String code;

    public String msg;

    public T data;

    public int status;

    private transient long timestamp;

    private transient ResultFrom from;

    private transient String key;

    /**
     * Only code decides success; status and msg are ignored. A null code gives false because
     * SUCCESS_CODE is the receiver of equals.
     */
    public boolean isSuccess() {
        return SUCCESS_CODE.equals(code);
    }

    public T getData() {
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setFrom(ResultFrom from) {
        this.from = from;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
