package app.core.presentation.web.internal.client.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.privalio.deeplink.DeepLinkRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.presentation.web.WebConfiguration;

@RunWith(RobolectricTestRunner.class)
public class JavaScriptBridgeTest {

    @Test
    public void pageOpensAnotherPageInTheWebScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JavaScriptBridge bridge = new JavaScriptBridge(activity, null);

        assertTrue(bridge.handle("{\"func\":\"popWeb\",\"arg\":\"https://localhost/event/7\"}"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeepLinkRouter.WEB_SCREEN, started.getComponent().getClassName());
        WebConfiguration sent = (WebConfiguration) started.getSerializableExtra(DeepLinkRouter.ARGS_WEB_CONFIGURATION);
        assertEquals("https://localhost/event/7", sent.url);
    }

    @Test
    public void closeWebClosesTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(new JsBridge(activity, null).handle("{\"func\":\"closeWeb\"}"));

        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownOrBrokenMessagesAreRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JavaScriptBridge bridge = new JavaScriptBridge(activity, null);

        assertFalse(bridge.handle("{\"func\":\"noSuchFunction\"}"));
        assertFalse(bridge.handle("not json"));
        assertFalse(bridge.handle(null));
        assertFalse(activity.isFinishing());
    }
}
