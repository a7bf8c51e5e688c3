/*
 * Feeds JSON messages to JsonData on JavaScriptBridge and JsBridge as a page would, then idles the
 * main looper before checking the activity. Each message names a func and may carry an arg. popWeb
 * starts the web screen with arg as its url. closeWeb finishes the activity. An unknown func, text
 * that is not JSON, or null leaves the activity running and starts nothing.
 */
package com.privalio.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.presentation.web.WebConfiguration;
import app.core.presentation.web.internal.client.bridge.JavaScriptBridge;
import app.core.presentation.web.internal.client.bridge.JsBridge;

/** The web pages' bridge (its messages arrive as a page calls JsonData, and run on the main thread). */
@RunWith(RobolectricTestRunner.class)
public class JavaScriptBridgeTest {

    @Test
    public void pageOpensAnotherPageInTheWebScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The arg becomes the url of the WebConfiguration the started intent carries.
        new JavaScriptBridge(activity, null).JsonData("{\"func\":\"popWeb\",\"arg\":\"https://localhost/event/7\"}");
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeepLinkRouter.WEB_SCREEN, started.getComponent().getClassName());
        WebConfiguration sent = (WebConfiguration) started.getSerializableExtra(DeepLinkRouter.ARGS_WEB_CONFIGURATION);
        assertEquals("https://localhost/event/7", sent.url);
    }

    @Test
    public void closeWebClosesTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // JsBridge takes the same message format as JavaScriptBridge; a message with no arg is
        // enough for closeWeb.
        new JsBridge(activity, null).JsonData("{\"func\":\"closeWeb\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownOrBrokenMessagesDoNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JavaScriptBridge bridge = new JavaScriptBridge(activity, null);

        bridge.JsonData("{\"func\":\"noSuchFunction\"}");
        bridge.JsonData("not json");
        // A null message must not throw; the checks after idling expect no screen started and none
        // finished.
        bridge.JsonData(null);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
