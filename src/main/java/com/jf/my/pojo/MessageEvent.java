/*
 * Carries one action string, fixed at construction since no setter exists; null is accepted
 * unchecked.
 */
package com.jf.my.pojo;

/**
 * An app-wide action broadcast, for example "mainpage_mycenter_refresh_data".
 */
public class MessageEvent {

    private String action;

    public MessageEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
