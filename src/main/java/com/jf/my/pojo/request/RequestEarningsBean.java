/*
 * Serializable request whose only field, an int type, is fixed at construction, with no setter or
 * getter.
 */
package com.jf.my.pojo.request;

import java.io.Serializable;

public class RequestEarningsBean implements Serializable {

    private int type;

    public RequestEarningsBean(int type) {
        this.type = type;
    }
}
