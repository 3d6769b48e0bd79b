// Stand-in for the JD Kepler SDK (not available here): entry point to its services.
package com.kepler.jd.login;

public class KeplerApiManager {

    private static final KeplerWebViewService WEB_VIEW_SERVICE = new KeplerWebViewService();

    private KeplerApiManager() {
    }

    public static KeplerWebViewService getWebViewService() {
        return WEB_VIEW_SERVICE;
    }
}
