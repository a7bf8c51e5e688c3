/*
 * Checks the tutorial's consent screen, where the start button depends on the location terms
 * checkbox. Each test builds a fresh activity with start(), clicks the real views, then reads the
 * outcome from the activity's result, its finishing state, the latest dialog or the presenter's
 * shared preferences. Clicks go through ButterKnife, which re-enables clicking with a posted task.
 * So after a click the main looper is idled before anything else is clicked or checked.
 */
package com.privalio.presentation.ui.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.dalberio.library.design.widget.MintCheckBox;
import com.renrinex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import core.app.ui.feature.tutorial.TutorialPresenter;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so its views exist and accept
     * clicks.
     */
    private static TutorialActivity start() {
        return Robolectric.buildActivity(TutorialActivity.class).setup().get();
    }

    @Test
    public void agreeingToTheLocationTermsLetsTheAppStart() {
        TutorialActivity activity = start();
        // Start begins disabled; ticking location is the only step between this check and the one
        // that expects it enabled.
        assertFalse(activity.findViewById(R.id.tutorialStartButton).isEnabled());

        activity.findViewById(R.id.tutorialLocationCheckBox).performClick();
        assertTrue(activity.findViewById(R.id.tutorialStartButton).isEnabled());
        activity.findViewById(R.id.tutorialStartButton).performClick();
        // ButterKnife's click debouncing is re-enabled by a posted task: run it, or later clicks are dropped
        shadowOf(Looper.getMainLooper()).idle();

        // A successful start has three effects: RESULT_OK, finishing, and the location flag saved
        // under the presenter's preference keys. The default of false here makes a missing write
        // fail the check.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertTrue(activity.getSharedPreferences(TutorialPresenter.PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(TutorialPresenter.KEY_LOCATION, false));
    }

    @Test
    public void agreeToAllTicksBothAndFollowsThem() {
        TutorialActivity activity = start();
        MintCheckBox all = activity.findViewById(R.id.tutorialAllAgreeCheckBox);
        MintCheckBox location = activity.findViewById(R.id.tutorialLocationCheckBox);
        MintCheckBox marketing = activity.findViewById(R.id.tutorialMarketingCheckBox);

        // Agree-all ticks both item boxes in a single click.
        all.performClick();
        assertTrue(location.isChecked() && marketing.isChecked());

        // Unticking one item after agree-all must clear agree-all and raise a dialog. Start stays
        // enabled because location is still ticked.
        marketing.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(all.isChecked());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.findViewById(R.id.tutorialStartButton).isEnabled());
    }

    @Test
    public void withoutTheLocationTermsStartSaysWhyAndBackCancels() {
        TutorialActivity activity = start();
        // Two clicks tick location and then untick it. That shows the explanatory dialog and
        // leaves start disabled.
        activity.findViewById(R.id.tutorialLocationCheckBox).performClick();
        activity.findViewById(R.id.tutorialLocationCheckBox).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.findViewById(R.id.tutorialStartButton).isEnabled());
        // Backing out without the location terms ends with RESULT_CANCELED rather than OK.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
