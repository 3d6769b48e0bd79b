// Stand-in for the Alibaba Triver mini-app container (not available here): the hook through which
// the container hands addresses to the app.
package com.alibaba.alibctriver;

import android.content.Context;

public class AlibcNavigateCenter {

    /**
     * Only stored; nothing here ever calls openUrl, unlike a running Triver container.
     */
    private static IUrlNavigate urlNavigate;

    private AlibcNavigateCenter() {
    }

    /** The app's handler for the addresses the container would hand over (no container here). */
    public static void registerNavigateUrl(IUrlNavigate navigate) {
        urlNavigate = navigate;
    }

    public interface IUrlNavigate {
        /** Returns true when the app handled the address itself. */
        boolean openUrl(Context context, String url);
    }
}
