/*
 * Opens HomeActivity under Robolectric against the stub server and checks several things: the home
 * section rows, which tab is selected, the load-failure message and its retry tap, notice links
 * with their analytics event, and the footer's company info and privacy link. Each test polls with
 * waitFor until the sections list or a target view reaches the expected state, idling the main
 * looper in between. It then reads view text or the intent recorded for the next started activity.
 * Tab changes go through newIntent on the same live activity and fragment.
 */
package com.privalio.presentation.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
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
        com.renrinex.testing.TapGuards.reset();
    }

    /**
     * Polls up to 200 times at 25 ms, about 5 seconds, idling the main looper each round. It
     * returns quietly on timeout, so the assertion that follows reports the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Gathers the text of every TextView under a view, depth first, one per line. A TextView's own
     * text ends the walk there, and views that are neither TextView nor ViewGroup add nothing. The
     * result doubles as the assertion message, so a failure shows what was on screen.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void showsTheHomeSectionsOfTheStandInOnTheTabItWasOpenedFor() throws Exception {
        Intent intent = HomeActivity.createIntent(RuntimeEnvironment.getApplication(), ServiceTabType.TAKEOUT, new HomeArgument("3"));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity activity = controller.get();
        RecyclerView sections = activity.findViewById(R.id.homeSectionsRecyclerView);
        // The test takes more than two attached rows as the sign that the loaded sections have
        // been bound.
        waitFor(() -> sections.getChildCount() > 2);

        // the legacy home's rows: the category grid, a divider, the notices, the business info footer
        String shown = texts(sections);
        assertTrue(shown, shown.contains("Chicken") && shown.contains("Pizza") && shown.contains("Service notice"));
        // The adapter holds four rows, one for each row kind listed above, whether or not all are
        // attached yet.
        assertEquals(4, sections.getAdapter().getItemCount());
        HomeFragment fragment = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("main_fragment");
        assertEquals(ServiceTabType.TAKEOUT, fragment.getSelectedTab());

        // A null argument with a new tab still switches the same fragment instance's selection.
        // The fragment reference from before is the one checked.
        controller.newIntent(HomeActivity.createIntent(activity, ServiceTabType.BAERA, null));
        assertEquals(ServiceTabType.BAERA, fragment.getSelectedTab());
    }

    @Test
    public void closingGoesUpToTheMainScreen() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), null, null)).setup().get();

        // finish() goes up to this parent (declared in the manifest)
        assertEquals("com.renrinex.MainActivity", androidx.core.app.NavUtils.getParentActivityName(activity));
    }

    @Test
    public void aFailedLoadSaysSoAndRetriesOnTap() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), null, null)).setup().get();
        HomeFragment fragment = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("main_fragment");
        RecyclerView sections = activity.findViewById(R.id.homeSectionsRecyclerView);
        // Waits for the first load from the default URL to finish before swapping URLs, so its
        // result can't arrive after the failing load under test.
        waitFor(() -> sections.getChildCount() > 0);

        // Points the fragment at a URL the test expects to fail and loads directly, which should
        // make the failure message visible.
        fragment.setHomeUrl$renrinex("https://api.orderapp.example/main/missing");
        fragment.load();
        TextView message = activity.findViewById(R.id.homeMessageTextView);
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.home_load_fail), message.getText().toString());

        // The working URL is restored before the tap, so the retry the message starts succeeds and
        // hides the message again.
        fragment.setHomeUrl$renrinex(HomeFragment.HOME_URL);
        message.performClick();
        waitFor(() -> message.getVisibility() == View.GONE);
        assertEquals(View.GONE, message.getVisibility());
    }

    @Test
    public void aNoticeOpensItsPageByTheAppsWebLinkAndIsLogged() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), null, null)).setup().get();
        RecyclerView sections = activity.findViewById(R.id.homeSectionsRecyclerView);
        waitFor(() -> sections.getChildCount() > 2);

        // Robolectric records the started intent without launching it, and getNextStartedActivity
        // reads it back.
        activity.findViewById(R.id.notice_layout1).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        // the notice's page (the app's web link of ShareUriBuilder) in the web screen
        assertEquals(com.privalio.deeplink.DeepLinkRouter.WEB_SCREEN, opened.getComponent().getClassName());
        app.core.presentation.web.WebConfiguration page = (app.core.presentation.web.WebConfiguration)
                opened.getSerializableExtra(com.privalio.deeplink.DeepLinkRouter.ARGS_WEB_CONFIGURATION);
        assertEquals("http://www.company.example/bbs/view?seq=11", page.url);
        assertEquals(activity.getString(R.string.label_web_detail), page.title);
        // The newest analytics event is taken as the one this click logged.
        app.core.domain.analytics.Analytics.Event last = app.core.domain.analytics.Analytics.recentEvents()
                .get(app.core.domain.analytics.Analytics.recentEvents().size() - 1);
        assertEquals("home_notice", last.name);
    }

    @Test
    public void theFooterOpensThePrivacyPolicyAndShowsTheCompanyOnRequest() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), null, null)).setup().get();
        RecyclerView sections = activity.findViewById(R.id.homeSectionsRecyclerView);
        // Waits until the footer row is bound, since privacy_terms is looked up inside it.
        waitFor(() -> activity.findViewById(R.id.privacy_terms) != null);

        View company = activity.findViewById(R.id.company_info_expandable_layout);
        // The company info starts collapsed. One click expands it and changes the toggle's label
        // to the close string.
        assertEquals(View.GONE, company.getVisibility());
        activity.findViewById(R.id.company_info_expansion_textview).performClick();
        assertEquals(View.VISIBLE, company.getVisibility());
        assertEquals(activity.getString(R.string.close), ((TextView) activity.findViewById(R.id.company_info_expansion_textview)).getText().toString());

        activity.findViewById(R.id.privacy_terms).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        app.core.presentation.web.WebConfiguration page = (app.core.presentation.web.WebConfiguration)
                opened.getSerializableExtra(com.privalio.deeplink.DeepLinkRouter.ARGS_WEB_CONFIGURATION);
        // Compared with the URL configured for PolicyType.TERMS_PRIVACY rather than a literal.
        assertEquals(core.app.model.PolicyType.TERMS_PRIVACY.getConfig().getUrl(), page.url);
    }
}
