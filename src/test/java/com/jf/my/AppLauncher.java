package com.jf.my;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * The start command (README): the app under Robolectric, its host here. Starts the backend
 * stand-in, points the app at it, launches MainActivity from the manifest and prints what the
 * screen shows. Not a test (surefire's patterns skip it); run it with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            System.out.println("backend stand-in: " + server.baseUrl());
            Activity activity = AppHost.launch().get();
            AppHost.pumpUntil(() -> AppHost.showingDialog() != null, 10_000);
            AppHost.advance(1_000);
            System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
            for (String line : AppHost.screenText(activity)) {
                System.out.println("  " + line);
            }
        } finally {
            server.stop();
        }
    }
}
