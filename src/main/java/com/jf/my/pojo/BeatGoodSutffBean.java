/*
 * Read-only tab record holding cid as an int and cname as a string, with no setters.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * A category tab of the "beat good stuff" page.
 */
public class BeatGoodSutffBean implements Serializable {

    private int cid;
    private String cname;

    public int getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }
}
