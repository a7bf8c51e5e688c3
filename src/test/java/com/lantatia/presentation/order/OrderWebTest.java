/*
 * Opens BMartOrderWebActivity with a WebConfiguration under ARGS_WEB_CONFIGURATION and calls
 * onPageFinished by hand, because Robolectric's WebView loads nothing itself. ShadowWebView
 * records the last URL passed to loadUrl, and that is how the test sees the JavaScript the
 * activity sends. addressSent guards the injection: it is false before the first finish and true
 * after it, and a second finish must not load another injectNativeData call.
 */
package com.lantatia.presentation.order;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.core.presentation.web.WebConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The mart order page opens by its intent on its address; once the page has first loaded it gets the
 * member's address and then the device's ids (injectNativeData), and a later load sends nothing again.
 */
@RunWith(RobolectricTestRunner.class) // the app itself: the page takes the member and device from its component
public class OrderWebTest {

    @Test
    public void orderPageGetsTheAddressOnceAfterItsFirstLoad() {
        String url = "http://mart.orderapp.example/cart/30001?ref=ProductDetail";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BMartOrderWebActivity.class)
                .putExtra("ARGS_WEB_CONFIGURATION", new WebConfiguration(null, "Order", url, null, null, false, false, false, false, null, false, false, 0, null));
        BMartOrderWebActivity activity = Robolectric.buildActivity(BMartOrderWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView web = shadowOf(activity.getWebview());
        // Setup and idling alone do not send the address, because it waits for the page-finished
        // callback.
        assertTrue(activity.getAddressSent() == false);

        activity.onPageFinished(activity.getWebview(), url);
        assertTrue(activity.getAddressSent());
        // The injected call must include the device id fetch as well as the address. The URL
        // serves as the failure message.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith("javascript:injectNativeData(") && web.getLastLoadedUrl().contains("fetchAppsFlyerId"));

        // A new load and finish of the same page leaves that page as the last loaded URL and adds
        // no injection, because addressSent stays true.
        activity.getWebview().loadUrl(url);
        activity.onPageFinished(activity.getWebview(), url);
        assertTrue(web.getLastLoadedUrl(), !web.getLastLoadedUrl().contains("injectNativeData"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
