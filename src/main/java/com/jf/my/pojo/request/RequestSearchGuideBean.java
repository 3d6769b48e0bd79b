/*
 * Holds two int selectors for the search guide request; both stay 0 unless a setter is called.
 */
package com.jf.my.pojo.request;

/**
 * Body of the search guide and keyword lists.
 */
public class RequestSearchGuideBean extends RequestBaseBean {

    private int type;
    private int os;

    public void setType(int type) {
        this.type = type;
    }

    public void setOs(int os) {
        this.os = os;
    }
}
