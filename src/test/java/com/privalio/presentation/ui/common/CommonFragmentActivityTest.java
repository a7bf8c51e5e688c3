/*
 * Checks that CommonFragmentActivity builds the fragment whose class arrives in the
 * "FRAGMENT_CLASS" extra, gives it the optional "FRAGMENT_BUNDLE" extra as its arguments, tags it
 * with the class's simple name and places it in fragment_container. Each test builds its intent
 * through intentFor, runs the activity through full Robolectric setup, and reads the fragment back
 * from the support fragment manager. The recreation test checks that rebuilding the activity from
 * saved state does not add a second copy.
 */
package com.privalio.presentation.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonFragmentActivityTest {

    /**
     * Public, static and with the implicit no-argument constructor, because the fragment framework
     * must re-create it by class after recreate().
     */
    public static class ShownFragment extends Fragment {
    }

    private static Intent intentFor(Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class);
        intent.putExtra("FRAGMENT_CLASS", ShownFragment.class);
        // A null bundle leaves the extra out entirely, which is the case
        // withoutABundleTheFragmentHasNoArguments relies on.
        if (bundle != null) {
            intent.putExtra("FRAGMENT_BUNDLE", bundle);
        }
        return intent;
    }

    @Test
    public void hostsTheFragmentTheIntentNamesWithItsArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "notice");
        CommonFragmentActivity activity = Robolectric.buildActivity(CommonFragmentActivity.class, intentFor(bundle)).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("ShownFragment");
        assertEquals(ShownFragment.class, fragment.getClass());
        assertEquals("notice", fragment.requireArguments().getString("title"));
        assertEquals(fragment, activity.getSupportFragmentManager().findFragmentById(com.renrinex.R.id.fragment_container));
    }

    @Test
    public void withoutABundleTheFragmentHasNoArguments() {
        CommonFragmentActivity activity = Robolectric.buildActivity(CommonFragmentActivity.class, intentFor(null)).setup().get();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ShownFragment").getArguments());
    }

    @Test
    public void recreationKeepsOneFragment() {
        org.robolectric.android.controller.ActivityController<CommonFragmentActivity> controller =
                Robolectric.buildActivity(CommonFragmentActivity.class, intentFor(new Bundle())).setup();
        // recreate() destroys the activity and builds a new one from its saved state; a host that
        // added the fragment again on every create would leave two here.
        controller.recreate();

        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }
}
