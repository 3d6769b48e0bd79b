/*
 * Serializable request holding three ints, a category id, a minId and a type, all with plain
 * getters and setters.
 */
package com.jf.my.pojo.request;

import java.io.Serializable;

public class RequestGoodTrillListBean implements Serializable {

    private int fcatId;
    /**
     * Defaults to 0 when not set, as do fcatId and type.
     */
    private int minId;
    private int type;


    public int getFcatId() {
        return fcatId;
    }

    public void setFcatId(int fcatId) {
        this.fcatId = fcatId;
    }

    public int getMinId() {
        return minId;
    }

    public void setMinId(int minId) {
        this.minId = minId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
