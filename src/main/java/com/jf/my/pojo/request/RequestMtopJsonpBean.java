/*
 * Request with one mtopjsonp string field, exposed through a plain getter and setter.
 */
package com.jf.my.pojo.request;

public class RequestMtopJsonpBean extends RequestBaseBean {
    private String mtopjsonp;

    public String getMtopjsonp() {
        return mtopjsonp;
    }

    public void setMtopjsonp(String mtopjsonp) {
        this.mtopjsonp = mtopjsonp;
    }
}
