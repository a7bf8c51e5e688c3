/*
 * Checks BMartContainerActivity, an activity that hosts a Fragment class given with an extras
 * Bundle. started() calls startWithFragment from a throwaway Robolectric activity and captures the
 * Intent it would launch. The tests then inspect that Intent or build a container from it. The
 * container must place an instance of the class in R.id.fragmentContainer with the extras as its
 * arguments, keep its own class key over a caller key of the same name, and not add a second
 * fragment when it is recreated.
 */
package com.lantatia.presentation.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renrinex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The mart's fragment host: startWithFragment opens the container, which shows that fragment with the extras. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // no app start needed
public class BMartContainerActivityTest {

    /**
     * Public and static, with the implicit no-argument constructor, so the host can instantiate it
     * from its class.
     */
    public static class PageFragment extends Fragment {
    }

    /**
     * Returns the Intent captured by the caller's shadow. Robolectric launches nothing here.
     */
    private static Intent started(Bundle extra) {
        // A mart screen opens it from itself.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BMartContainerActivity.Companion.startWithFragment(caller, PageFragment.class, extra);
        // getNextStartedActivity returns the Intent passed to startActivity, or null if no
        // activity was started.
        return shadowOf(caller).getNextStartedActivity();
    }

    @Test
    public void showsTheFragmentItIsStartedWith() {
        Bundle extra = new Bundle();
        extra.putLong("productId", 42L);
        Intent intent = started(extra);
        assertEquals(BMartContainerActivity.class.getName(), intent.getComponent().getClassName());

        BMartContainerActivity host = Robolectric.buildActivity(BMartContainerActivity.class, intent).setup().get();
        Fragment shown = host.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(shown instanceof PageFragment);
        // The extras became the fragment's arguments, so the long stored under productId reads
        // back as 42.
        assertEquals(42L, shown.getArguments().getLong("productId"));
    }

    @Test
    public void aCallerKeyNamedLikeTheClassKeyDoesNotReplaceTheFragment() {
        Bundle extra = new Bundle();
        // The caller puts Fragment.class under KEY_CLASS, yet the Intent holds PageFragment there.
        // The class argument must therefore win over a caller value under the same key.
        extra.putSerializable("KEY_CLASS", Fragment.class);
        Intent intent = started(extra);
        assertEquals(PageFragment.class, intent.getSerializableExtra("KEY_CLASS"));
    }

    @Test
    public void aRecreatedHostKeepsOneFragment() {
        ActivityController<BMartContainerActivity> controller =
                Robolectric.buildActivity(BMartContainerActivity.class, started(null)).setup();
        // recreate rebuilds the activity from its saved state, and the fragment manager restores
        // the fragment. The host must not add another fragment on top, so exactly one remains.
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }
}
