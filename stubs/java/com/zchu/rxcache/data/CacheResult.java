// Stand-in for the app's customised RxCache (com.zchu.rxcache, not served here): only the members this app calls.
package com.zchu.rxcache.data;

/**
 * One cached reply: the data plus the reply's code, msg and status, where it came from, its key
 * and when it was stored.
 */
public class CacheResult<T> {
    private ResultFrom from;
    private String key;
    private T data;
    private long timestamp;
    private String code;
    private String msg;
    private int status;

    public CacheResult() {
    }

    public CacheResult(ResultFrom from, String key, T data, long timestamp) {
        this.from = from;
        this.key = key;
        this.data = data;
        this.timestamp = timestamp;
    }

    public ResultFrom getFrom() {
        return from;
    }

    public void setFrom(ResultFrom from) {
        this.from = from;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
