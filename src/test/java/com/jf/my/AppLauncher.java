/*
 * Runs the app for a person to watch rather than to check: one JUnit method starts the backend
 * server, launches the main screen through AppHost, and after each step lets the app settle and
 * prints the visible texts of the screen on top. Taps and the restart are read from system
 * properties, so one run can walk a chosen path. The server is stopped in finally, whichever step
 * throws.
 */
package com.jf.my;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendServer;

/**
 * The start command (README): the app under Robolectric, its host here. Starts the backend
 * stand-in, points the app at it, launches MainActivity from the manifest and prints what the
 * screen shows. Not a test (surefire's patterns skip it); run it with -Dtest=AppLauncher.
 * Optional: -Dapp.taps="同意,跳过" taps the visible views with those texts, one after the other,
 * printing the screen after each; -Dapp.restart=true then closes the app's screen and launches it
 * again (a later start in the same process).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            System.out.println("backend stand-in: " + server.baseUrl());
            ActivityController<Activity> controller = AppHost.launch();
            settle();
            print(controller.get(), "launch");
            // The empty default splits into one empty entry, which the blank check skips, so
            // without the property no tap happens.
            String taps = System.getProperty("app.taps", "");
            for (String text : taps.split(",")) {
                if (text.trim().isEmpty()) {
                    continue;
                }
                // The text is trimmed, so spaces after the commas still match. A text that is not
                // on screen is reported in the printout instead of failing, so the run goes on.
                boolean tapped = AppHost.tap(controller.get(), text.trim());
                settle();
                // The top activity is printed rather than controller.get(), because a tap may
                // start a new screen above the launched one.
                print(AppHost.topActivity(controller.get()), "tap \"" + text.trim() + "\"" + (tapped ? "" : " (not on screen)"));
            }
            if (Boolean.getBoolean("app.restart")) {
                // The first screen is taken down through pause, stop and destroy before the second
                // launch, so the new start runs in a process that already had one.
                controller.pause().stop().destroy();
                controller = AppHost.launch();
                settle();
                print(controller.get(), "later start");
            }
        } finally {
            server.stop();
        }
    }

    private static void settle() {
        // The condition never holds, so only the 3 s limit ends the pumping; the clock is then
        // moved a further second for delayed work.
        AppHost.pumpUntil(() -> false, 3_000);
        AppHost.advance(1_000);
    }

    private static void print(Activity activity, String when) {
        System.out.println("== after " + when + ", " + activity.getClass().getSimpleName() + " shows:");
        for (String line : AppHost.screenText(activity)) {
            System.out.println("  " + line.replace("\n", "\n  "));
        }
    }
}
