/*
 * Checks EventListWebActivity, which loads PageUrl.EVENT_LIST into its webview and keeps the
 * webview hidden until the page has finished. Robolectric's WebView does not fetch pages, so the
 * test fetches the same URL over HttpURLConnection to check what StubServer serves, and calls the
 * activity's WebViewClient by hand to act out loads and errors. The second test walks the failure
 * path: an error before onPageFinished keeps the webview hidden and shows loadFailView, its
 * refresh button loads the page again, and a token refresh makes the page reload itself.
 */
package com.privalio.presentation.ui.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;

import com.privalio.presentation.ui.event.list.EventListWebActivity;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.core.domain.event.TokenRefreshEvent;
import core.main.model.PageUrl;
import stubs.server.StubServer;

/** The event list as a web page: the stand-in's running events; the page shows once loaded, a failure shows the fail view and retry. */
@RunWith(RobolectricTestRunner.class)
public class EventListWebActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    private static EventListWebActivity start() {
        return Robolectric.buildActivity(EventListWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventListWebActivity.class)).setup().get();
    }

    @Test
    public void startedByItsIntentItLoadsTheRunningEventsPage() throws Exception {
        EventListWebActivity activity = start();

        // getLastLoadedUrl is what loadUrl was given; the webview stays GONE because no page has
        // finished yet.
        assertEquals(PageUrl.EVENT_LIST.getUrl(), shadowOf(activity.webview).getLastLoadedUrl());
        assertEquals(View.GONE, activity.webview.getVisibility());
        HttpURLConnection page = (HttpURLConnection) new URL(PageUrl.EVENT_LIST.getUrl()).openConnection();
        String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("Review event"));
        assertFalse(html, html.contains("Autumn event"));

        // Calling onPageFinished by hand acts out a finished load, which must make the webview
        // visible.
        shadowOf(activity.webview).getWebViewClient().onPageFinished(activity.webview, PageUrl.EVENT_LIST.getUrl());
        assertEquals(View.VISIBLE, activity.webview.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFailedLoadShowsTheFailViewWhoseRetryLoadsAgainAndATokenRefreshReloads() {
        EventListWebActivity activity = start();
        WebViewClient client = shadowOf(activity.webview).getWebViewClient();

        client.onReceivedError(activity.webview, WebViewClient.ERROR_CONNECT, "down", PageUrl.EVENT_LIST.getUrl());
        // onPageFinished still arrives after an error, so the activity must remember the error and
        // keep the webview hidden.
        client.onPageFinished(activity.webview, PageUrl.EVENT_LIST.getUrl());
        assertEquals(View.GONE, activity.webview.getVisibility());
        assertEquals(View.VISIBLE, activity.loadFailView.getVisibility());

        activity.loadFailView.findViewById(R.id.dataRefreshButton).performClick();
        // Retry hides the fail view at once and calls loadUrl again with the same URL.
        assertEquals(View.GONE, activity.loadFailView.getVisibility());
        assertEquals(PageUrl.EVENT_LIST.getUrl(), shadowOf(activity.webview).getLastLoadedUrl());
        client.onPageFinished(activity.webview, PageUrl.EVENT_LIST.getUrl());
        assertEquals(View.VISIBLE, activity.webview.getVisibility());

        activity.onTokenRefreshed(new TokenRefreshEvent());
        // A token refresh reloads the current page in place through a javascript: URL instead of
        // loading the list URL again.
        assertEquals("javascript:window.location.reload(true)", shadowOf(activity.webview).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
