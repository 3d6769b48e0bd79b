/*
 * Request carrying one boolean privacy status, false until set, with an is-style getter and a
 * setter.
 */
package com.jf.my.pojo.request;

public class RequestOrderPrivacyBean extends RequestBaseBean {

    private boolean privacyStatus;

    public boolean isPrivacyStatus() {
        return privacyStatus;
    }

    public void setPrivacyStatus(boolean privacyStatus) {
        this.privacyStatus = privacyStatus;
    }
}
