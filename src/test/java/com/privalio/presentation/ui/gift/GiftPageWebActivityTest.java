/*
 * Checks under Robolectric that GiftPageWebActivity, opened with an X-only toolbar configuration,
 * draws its web view behind the status bar with the underline hidden, and restores the full-screen
 * layout flags each time it resumes.
 */
package com.privalio.presentation.ui.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.presentation.web.ToolbarStyle;
import app.core.presentation.web.WebConfiguration;

@RunWith(RobolectricTestRunner.class)
public class GiftPageWebActivityTest {

    @Test
    public void theGiftPageDrawsBehindTheStatusBarAfterEachReturn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftPageWebActivity.class);
        intent.putExtra("ARGS_WEB_CONFIGURATION",
                new WebConfiguration(ToolbarStyle.ONLY_X, "Gift", "https://www.company.example/gift"));
        ActivityController<GiftPageWebActivity> controller = Robolectric.buildActivity(GiftPageWebActivity.class, intent).setup();
        GiftPageWebActivity activity = controller.get();
        // The assertions mask with these two bits, so other system UI flags the activity may set
        // don't affect the result.
        int fullScreen = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        assertFalse(activity.webView.getFitsSystemWindows());
        assertEquals(View.GONE, activity.toolbarUnderLine.getVisibility());
        assertEquals(fullScreen, activity.getWindow().getDecorView().getSystemUiVisibility() & fullScreen);

        // Clearing every flag and then pausing and resuming proves the flags are set again on
        // resume, not only once at creation.
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        controller.pause().resume();
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & fullScreen) == fullScreen);
    }
}
