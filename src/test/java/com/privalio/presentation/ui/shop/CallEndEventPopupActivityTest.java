/*
 * Checks the popup that shows an event page in a WebView. With a URL it stays open and loads the
 * page with an X-Requested-With-App header; with an empty URL it finishes at once. A link that the
 * page's WebViewClient takes over closes the popup, which the test shows by calling the client
 * directly.
 */
package com.privalio.presentation.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.privalio.presentation.ui.shop.detail.CallEndEventPopupActivity;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CallEndEventPopupActivityTest {

    /**
     * The intent key the popup reads its page URL from.
     */
    private static final String EXTRA_URL = "com.privalio.ui.shopdetail.extra.URL";
    private static final String PAGE = "http://event.delivery-app.example/call_end/1";

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void popupLoadsTheEventPageWithTheAppsWebHeaders() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallEndEventPopupActivity.class)
                .putExtra(EXTRA_URL, PAGE);

        CallEndEventPopupActivity activity = Robolectric.buildActivity(CallEndEventPopupActivity.class, intent).setup().get();

        assertFalse(activity.isFinishing());
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        // Robolectric's WebView shadow keeps the headers of the last load, so the header sent with
        // the page can be read back.
        assertEquals("com.renrinex", shadowOf(webView).getLastAdditionalHttpHeaders().get("X-Requested-With-App"));
    }

    @Test
    public void popupWithoutUrlCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallEndEventPopupActivity.class)
                .putExtra(EXTRA_URL, "");

        CallEndEventPopupActivity activity = Robolectric.buildActivity(CallEndEventPopupActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkInThePageLeavesThePopup() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallEndEventPopupActivity.class)
                .putExtra(EXTRA_URL, PAGE);
        CallEndEventPopupActivity activity = Robolectric.buildActivity(CallEndEventPopupActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);

        // The WebView would make this call when a link is followed; true means the client handled
        // the link itself, and the popup then finishes.
        boolean handled = shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "privalio://./shopDetail?shopDetail_shopNo=1000001");

        assertTrue(handled);
        assertTrue(activity.isFinishing());
    }
}
