/*
 * Immutable in practice: the constructor sets all four values once, and with no setters they are
 * only read afterwards.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * A country or region of the phone area-code list, with its dialling code, phone number length and
 * index letter.
 */
public class AreaCodeBean implements Serializable {

    private String name;
    private String areaCode;
    /**
     * phoneLength is an int count, while areaCode is a string, so the code is kept exactly as
     * given.
     */
    private int phoneLength;
    private String prefix;

    public AreaCodeBean(String name, String areaCode, int phoneLength, String prefix) {
        this.name = name;
        this.areaCode = areaCode;
        this.phoneLength = phoneLength;
        this.prefix = prefix;
    }

    public String getName() {
        return name;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public int getPhoneLength() {
        return phoneLength;
    }

    public String getPrefix() {
        return prefix;
    }
}
