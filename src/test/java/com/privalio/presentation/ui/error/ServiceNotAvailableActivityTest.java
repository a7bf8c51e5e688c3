/*
 * Checks ServiceNotAvailableActivity, which shows a dialog once started: start builds its intent
 * with an optional "SERVICE_NAME" extra and runs full setup, and each test reads the latest dialog
 * from ShadowDialog. dialogShows searches the dialog's decor view for a TextView holding exactly
 * the expected text, built from the same string resources the activity formats. A named service
 * gets the formatted message, an empty name the generic one, and dismissing the dialog finishes
 * the activity.
 */
package com.privalio.presentation.ui.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.renrinex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ServiceNotAvailableActivityTest {

    private static ServiceNotAvailableActivity start(String serviceName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceNotAvailableActivity.class);
        // null leaves the extra absent, which differs from the empty string passed in
        // withoutANameShowsTheGenericMessage.
        if (serviceName != null) {
            intent.putExtra("SERVICE_NAME", serviceName);
        }
        return Robolectric.buildActivity(ServiceNotAvailableActivity.class, intent).setup().get();
    }

    private static boolean dialogShows(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), text);
    }

    private static boolean find(android.view.View view, String text) {
        // contentEquals compares characters, so a styled CharSequence still matches; a partial
        // match does not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (find(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void namesTheServiceThatIsNotAvailable() {
        ServiceNotAvailableActivity activity = start("Gift");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialogShows(dialog, activity.getString(R.string.service_name_not_available, "Gift")));
    }

    @Test
    public void withoutANameShowsTheGenericMessage() {
        ServiceNotAvailableActivity activity = start("");

        assertTrue(dialogShows(ShadowDialog.getLatestDialog(), activity.getString(R.string.service_not_available)));
    }

    @Test
    public void closingTheMessageClosesTheScreen() {
        ServiceNotAvailableActivity activity = start(null);

        ShadowDialog.getLatestDialog().dismiss();
        // Idles the main looper so any work the dismiss posted has run before isFinishing is
        // checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        // getNONE is the Kotlin companion's accessor for NONE, which must be 0.
        assertEquals(0, ServiceNotAvailableActivity.Companion.getNONE());
    }
}
