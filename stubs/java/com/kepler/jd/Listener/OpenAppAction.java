// Stand-in for the JD Kepler SDK (not available here): the answer to opening a JD page.
package com.kepler.jd.Listener;

public interface OpenAppAction {

    /** The page was handed to an app that shows it. */
    int STATUS_OPENED = 0;
    /** No app on the device shows the page; the caller may show it itself. */
    int STATUS_APP_NOT_INSTALLED = 3;

    void onStatus(int status, String url);
}
