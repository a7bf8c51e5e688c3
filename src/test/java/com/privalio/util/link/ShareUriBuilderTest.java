/*
 * Checks the link builder. A web address is wrapped into the app's web-screen link, with the
 * address and title as query parameters. A link in the app's own scheme is kept unchanged, and an
 * empty or null address gives null.
 */
package com.privalio.util.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareUriBuilderTest {

    @Test
    public void webAddressBecomesTheWebScreenLinkWithItsTitle() {
        Uri uri = new ShareUriBuilder().build("https://localhost/notice?id=3", "Notice");

        assertEquals("sampleapp", uri.getScheme());
        assertEquals("/webview", uri.getPath());
        assertEquals("https://localhost/notice?id=3", uri.getQueryParameter(ShareUriBuilder.PARAM_URL));
        assertEquals("Notice", uri.getQueryParameter(ShareUriBuilder.PARAM_TITLE));
    }

    @Test
    public void appLinkStaysAndNoLinkGivesNothing() {
        ShareUriBuilder builder = new ShareUriBuilder();

        // An address already in the app's own scheme comes back as is, and its title is ignored.
        assertEquals("privalio://./shopDetail?shopDetail_shopNo=7",
                builder.build("privalio://./shopDetail?shopDetail_shopNo=7", "Shop").toString());
        assertNull(builder.build("", "title"));
        assertNull(builder.build(null, "title"));
    }
}
