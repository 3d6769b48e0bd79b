/*
 * Holds a goods item's tkl and commission strings read-only, while template and temp are also
 * settable, so callers can replace them after the data arrives.
 */
package com.jf.my.pojo.goods;

import java.io.Serializable;

/**
 * The Taobao password (tkl) of a goods item with its commission and share template.
 */
public class TKLBean implements Serializable {

    private String tkl;
    private String commission;
    private String maxCommission;
    private String template;
    private String temp;

    public String getTkl() {
        return tkl;
    }

    public String getCommission() {
        return commission;
    }

    public String getMaxCommission() {
        return maxCommission;
    }

    public String getTemplate() {
        return template;
    }

    /**
     * Overwrites the template held without any check, so null or empty values are stored as given.
     */
    public void setTemplate(String template) {
        this.template = template;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }
}
