/*
 * Event carrying a StartUpResponse and an int startUpType. Both are set only in the constructor,
 * and there are no setters.
 */
package com.jf.my.pojo;

public class StartUpEvent {
    private StartUpResponse startUpResponse;
    private int startUpType;

    public StartUpEvent(StartUpResponse startUpResponse, int startUpType) {
        this.startUpResponse = startUpResponse;
        this.startUpType = startUpType;
    }

    public StartUpResponse getStartUpResponse() {
        return startUpResponse;
    }

    public int getStartUpType() {
        return startUpType;
    }
}
