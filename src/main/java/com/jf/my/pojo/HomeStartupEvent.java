/*
 * Wraps one StartUpResponse passed to the constructor; with no setter, that reference cannot be
 * replaced afterwards.
 */
package com.jf.my.pojo;

public class HomeStartupEvent {
    private StartUpResponse startUpResponse;

    public HomeStartupEvent(StartUpResponse startUpResponse) {
        this.startUpResponse = startUpResponse;
    }

    public StartUpResponse getStartUpResponse() {
        return startUpResponse;
    }
}
