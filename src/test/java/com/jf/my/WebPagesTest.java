/*
 * Checks that a college news item in the app opens as a web page, by driving the app through
 * AppHost against a local BackendServer. The test opens the "商学院" tab, taps the news title and
 * expects a ShowWebActivity that shows the title. It then expects the page's WebView to have
 * loaded the server's /h5/college/news-1, and fetches that URL over HTTP to confirm the server
 * answers HTML carrying the same title.
 */
package com.jf.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.jf.my.Activity.ShowWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.backend.BackendServer;

/** Job 53: a web page the app opens (the college's news line) shows its title and loads the page the server serves. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private BackendServer server;

    @Before
    public void setUp() {
        // A new server for each test, so the in-memory state that one test changes never reaches
        // the next.
        server = AppHost.startBackend();
    }

    @After
    public void tearDown() {
        // http.stop(0) stops the server without waiting for open exchanges.
        server.stop();
    }

    @Test
    public void theCollegeNewsOpensAsAWebPage() throws Exception {
        Activity main = AppHost.agreeAndEnter().get();
        AppHost.tap(main, "商学院");
        String news = "本周新课：如何挑选高佣好物";
        // The news list comes from the server asynchronously, so the test pumps until the title is
        // on screen or the limit of 10_000 runs out.
        assertTrue(AppHost.pumpUntil(() -> AppHost.screenText(main).contains(news), 10_000));
        assertTrue(AppHost.tap(main, news));
        Activity page = AppHost.topActivity(main);
        assertTrue(page instanceof ShowWebActivity);
        // The condition is never true, so this only lets the page run for the full 300 before its
        // title is checked; the result is ignored on purpose.
        AppHost.pumpUntil(() -> false, 300);
        assertTrue(AppHost.screen(page), AppHost.screenText(page).contains(news));

        // Robolectric's WebView shadow only records the URL passed to the WebView and renders
        // nothing, so the page's content is checked by fetching the URL directly below.
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/h5/college/news-1", url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        // GET paths under /h5/ are answered with "text/html; charset=UTF-8", so only the prefix is
        // compared.
        assertTrue(connection.getContentType().startsWith("text/html"));
        try (InputStream in = connection.getInputStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<title>" + news + "</title>"));
        }
    }
}
