/*
 * Robolectric tests for the review reminder popup. createIntent wraps an Extra holding a landing
 * link, and the activity shows a ReviewAlarmDialog fragment under the tag "reviewAlarmDialog". The
 * positive button must finish the activity and start GateWayActivity, while the negative button
 * only finishes it. start() and dialogOf() are shared by both tests.
 */
package com.privalio.reviewalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.app.AlertDialog;

import com.privalio.presentation.ui.GateWayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The review reminder popup, started by its intent, opens the landing link when the user agrees. */
@RunWith(RobolectricTestRunner.class)
public class ReviewAlarmDialogActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ReviewAlarmDialogActivity start() {
        // Only the link matters to these tests; the other two arguments are passed as given.
        ReviewAlarmDialogActivity.Extra extra = new ReviewAlarmDialogActivity.Extra(null, "privalio://reviewwrite?shop=3", 9);
        ReviewAlarmDialogActivity activity = Robolectric.buildActivity(ReviewAlarmDialogActivity.class,
                ReviewAlarmDialogActivity.createIntent(app, extra)).setup().get();
        // Idling lets the dialog fragment's transaction commit, so findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Both casts also check the types: the fragment must be a ReviewAlarmDialog and its dialog an
     * android.app.AlertDialog.
     */
    private static AlertDialog dialogOf(ReviewAlarmDialogActivity activity) {
        ReviewAlarmDialog fragment = (ReviewAlarmDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("reviewAlarmDialog");
        return (AlertDialog) fragment.getDialog();
    }

    @Test
    public void writeOpensTheLandingLink() {
        ReviewAlarmDialogActivity activity = start();
        AlertDialog dialog = dialogOf(activity);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        // The landing link is opened by starting GateWayActivity, which is checked by its
        // component class name.
        assertEquals(GateWayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterClosesWithoutOpeningAnything() {
        ReviewAlarmDialogActivity activity = start();

        dialogOf(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        // The negative button must start nothing, so the next started activity is null.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
