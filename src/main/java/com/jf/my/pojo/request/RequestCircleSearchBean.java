/*
 * Request with a single int os field.
 */
package com.jf.my.pojo.request;

public class RequestCircleSearchBean extends RequestBaseBean {
    /**
     * Starts at 1 for every new instance until setOs replaces it.
     */
    private int os = 1;

    public void setOs(int os) {
        this.os = os;
    }
}
