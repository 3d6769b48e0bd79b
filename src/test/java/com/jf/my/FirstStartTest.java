package com.jf.my;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jf.my.Module.common.Dialog.AgreementPermissionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import stubs.backend.BackendServer;

/** Job 2: on a first start, launched as the launcher launches it, the app asks for privacy consent. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = AppHost.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static JsonObject backendData() {
        return JsonParser.parseReader(new InputStreamReader(
                FirstStartTest.class.getResourceAsStream("/backend-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void firstStartShowsTheAgreementFromTheBackendOverTheWelcomePages() throws Exception {
        Activity activity = AppHost.launch().get();

        assertTrue("no agreement dialog", AppHost.pumpUntil(
                () -> AppHost.showingDialog() instanceof AgreementPermissionDialog, 10_000));
        assertTrue("the welcome pages are not behind the dialog", AppHost.screenText(activity).contains("跳过"));
        // refusing shows the agreement's own text from the start-up data, with the way back
        assertTrue(AppHost.tap(activity, "不同意"));
        String exitCopy = backendData().getAsJsonObject("agreement").get("exitCopy").getAsString();
        String screen = String.join("\n", AppHost.screenText(activity));
        assertTrue(screen, screen.contains(exitCopy));
        assertTrue("the start-up request did not reach the backend", !server.requests("/api/proxy/homepage/startUp").isEmpty());
    }
}
