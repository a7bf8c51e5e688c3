/*
 * Routes URIs through DeepLinkRouter from a bare activity and reads back the intent it started. An
 * https address goes to the class named by WEB_SCREEN, with the WebConfiguration passed along in
 * the ARGS_WEB_CONFIGURATION extra. That configuration's url is filled from the routed URI, since
 * the one passed in holds null there. A scheme that no screen declares, or a null URI, returns
 * false and starts nothing, whether the router comes from of() or from with().
 */
package com.privalio.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.presentation.web.ToolbarStyle;
import app.core.presentation.web.WebConfiguration;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {

    @Test
    public void webAddressOpensTheWebScreenWithItsConfiguration() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The configuration's url is null here; the assertion on sent.url shows the router fills
        // it from the URI.
        WebConfiguration banner = new WebConfiguration(ToolbarStyle.ONLY_X, "event", null);

        assertTrue(DeepLinkRouter.of(activity).route(Uri.parse("https://localhost/event/1"), banner));

        // The started intent is read from the activity's shadow, so no real screen has to open.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeepLinkRouter.WEB_SCREEN, started.getComponent().getClassName());
        WebConfiguration sent = (WebConfiguration) started.getSerializableExtra(DeepLinkRouter.ARGS_WEB_CONFIGURATION);
        assertEquals("https://localhost/event/1", sent.url);
        assertEquals(ToolbarStyle.ONLY_X, sent.toolbarStyle);
        assertEquals("event", sent.title);
    }

    @Test
    public void linkThatNoScreenDeclaresIsNotRouted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(DeepLinkRouter.with(activity).route(Uri.parse("unknownscheme://nowhere")));
        // A null URI returns false instead of throwing.
        assertFalse(DeepLinkRouter.with(activity).route(null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
