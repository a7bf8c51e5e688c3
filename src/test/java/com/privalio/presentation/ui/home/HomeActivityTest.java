package com.privalio.presentation.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import core.app.model.ServiceTabType;
import core.app.presentation.ui.home.HomeArgument;
import core.app.presentation.ui.home.HomeFragment;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String texts(LinearLayout layout) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < layout.getChildCount(); i++) {
            all.append(((TextView) layout.getChildAt(i)).getText()).append('\n');
        }
        return all.toString();
    }

    @Test
    public void showsTheHomeSectionsOfTheStandInOnTheTabItWasOpenedFor() throws Exception {
        Intent intent = HomeActivity.createIntent(RuntimeEnvironment.getApplication(), ServiceTabType.TAKEOUT, new HomeArgument("3"));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity activity = controller.get();
        LinearLayout sections = activity.findViewById(R.id.homeSectionsLayout);
        waitFor(() -> sections.getChildCount() > 0);

        String shown = texts(sections);
        assertTrue(shown, shown.contains("Chicken") && shown.contains("Pizza") && shown.contains("Service notice"));
        HomeFragment fragment = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("main_fragment");
        assertEquals(ServiceTabType.TAKEOUT, fragment.getSelectedTab());

        controller.newIntent(HomeActivity.createIntent(activity, ServiceTabType.BAERA, null));
        assertEquals(ServiceTabType.BAERA, fragment.getSelectedTab());
    }

    @Test
    public void closingGoesUpToTheMainScreen() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), null, null)).setup().get();

        // finish() goes up to this parent (declared by part start)
        assertEquals("com.renrinex.MainActivity", androidx.core.app.NavUtils.getParentActivityName(activity));
    }

    @Test
    public void aFailedLoadSaysSoAndRetriesOnTap() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), null, null)).setup().get();
        HomeFragment fragment = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("main_fragment");
        LinearLayout sections = activity.findViewById(R.id.homeSectionsLayout);
        waitFor(() -> sections.getChildCount() > 0);

        fragment.setHomeUrl$renrinex("https://api.orderapp.example/main/missing");
        fragment.load();
        TextView message = activity.findViewById(R.id.homeMessageTextView);
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.home_load_fail), message.getText().toString());

        fragment.setHomeUrl$renrinex(HomeFragment.HOME_URL);
        message.performClick();
        waitFor(() -> message.getVisibility() == View.GONE);
        assertEquals(View.GONE, message.getVisibility());
    }
}
