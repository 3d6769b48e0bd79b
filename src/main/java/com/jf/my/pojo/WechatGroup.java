/*
 * Holds only the group's name, read-only; no id is stored here.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * A WeChat group the user can publish to.
 */
public class WechatGroup implements Serializable {

    private String groupName;

    public String getGroupName() {
        return groupName;
    }
}
