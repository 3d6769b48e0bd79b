/*
 * A single shared instance whose exitApp closes every screen ActivityStack tracks and then kills
 * this app's own process.
 */
package com.jf.my.utils.manager;

import com.jf.my.utils.activity.ActivityStack;

/**
 * Leaves the app: closes every open screen, then ends the process.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();

    public static AppManager getInstance() {
        return instance;
    }

    public void exitApp() {
        // Screens are finished first, because nothing after killProcess runs.
        ActivityStack.getInstance().finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
