/*
 * Carries a StartUpResponse as an event payload. The no-arg constructor leaves the response null
 * and there is no setter, so readers must handle null.
 */
package com.jf.my.pojo;

public class PrivacyPolicyEvent {

    private StartUpResponse startUpResponse;

    public PrivacyPolicyEvent() {
    }

    public PrivacyPolicyEvent(StartUpResponse startUpResponse) {
        this.startUpResponse = startUpResponse;
    }

    public StartUpResponse getStartUpResponse() {
        return startUpResponse;
    }

}
