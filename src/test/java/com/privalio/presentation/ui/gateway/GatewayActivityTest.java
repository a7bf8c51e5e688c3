/*
 * Checks GatewayActivity's start path: its intro fragment runs first, and GatewayFragment, tagged
 * GatewayFragment.TAG, appears only once the intro is done, so most tests wait for that tag. setUp
 * resets StubServer and clears the intro's preferences, so what the intro stored in one test, such
 * as whether the notice was answered, does not carry into the next. grantLocation grants both
 * location permissions when a test wants to pass the notice. The tests cover a plain start, a link
 * handed in with showIntro and uriFromExternal that is opened and then cleared, a stored sign-in
 * flag without a token being reset, and the permission notice shown once and passed after a
 * refusal.
 */
package com.privalio.presentation.ui.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;

import com.privalio.ui.intro.PermissionCheckFragment;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;
import com.privalio.presentation.ui.gateway.intro.IntroFragment;
import core.app.presentation.ui.gateway.GatewayFragment;
import core.main.presentation.feature.gateway.intro.IntroPresenter;
import stubs.server.StubServer;

/** The gateway: its intro (notice, version, sign-in, permission notice), then the service buttons or the link it was opened with. */
@RunWith(RobolectricTestRunner.class)
public class GatewayActivityTest {

    /**
     * The shop number in this link is checked again on the intent the gateway starts.
     */
    private static final String SHOP_LINK = "privalio://./shopDetail?shopDetail_shopNo=1000002";

    private Application app;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        app = RuntimeEnvironment.getApplication();
        // commit() rather than apply() writes the clear before the activity is built and reads the
        // preferences.
        app.getSharedPreferences(IntroPresenter.PREFS, Context.MODE_PRIVATE).edit().clear().commit();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Fragment tagged(GatewayActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void grantLocation() {
        // Both fine and coarse location are granted; only the permission notice test leaves them
        // out.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void showsTheServiceButtonsAfterTheIntro() throws Exception {
        grantLocation();
        // as the settings screen starts it (no link)
        GatewayActivity activity = Robolectric.buildActivity(GatewayActivity.class, new Intent(app, GatewayActivity.class)).setup().get();

        waitFor(() -> tagged(activity, GatewayFragment.TAG) != null);

        assertNotNull(tagged(activity, GatewayFragment.TAG));
        // At least one service button must have been added to gatewayServicesLayout.
        assertTrue(((LinearLayout) activity.findViewById(R.id.gatewayServicesLayout)).getChildCount() > 0);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void opensTheRoutersLinkOnceTheIntroIsDone() throws Exception {
        grantLocation();
        // as RouterActivity hands a signed-out member's link to the gateway
        Intent intent = new Intent(app, GatewayActivity.class).setData(Uri.parse(SHOP_LINK))
                .putExtra("showIntro", true).putExtra("uriFromExternal", true);
        GatewayActivity activity = Robolectric.buildActivity(GatewayActivity.class, intent).setup().get();

        waitFor(() -> tagged(activity, GatewayFragment.TAG) != null);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.privalio.presentation.ui.shop.ShopDetailActivity", opened.getComponent().getClassName());   // the shop page
        assertEquals("1000002", opened.getData().getQueryParameter("shopDetail_shopNo"));
        assertNull("the handled link is cleared", activity.getIntent().getData());
    }

    @Test
    public void aSignInFlagWithoutItsTokenIsDropped() throws Exception {
        grantLocation();
        // The "UserInfo" file is cleared first, so the sign-in flag is the only entry and no token
        // stands beside it.
        app.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().clear().putBoolean("Key_loginstate", true).commit();
        GatewayActivity activity = Robolectric.buildActivity(GatewayActivity.class, new Intent(app, GatewayActivity.class)).setup().get();

        waitFor(() -> tagged(activity, GatewayFragment.TAG) != null);

        assertNotNull(tagged(activity, GatewayFragment.TAG));
        // The read defaults to true, so a missing key would fail as well; the flag must have been
        // written back as false.
        assertFalse(app.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getBoolean("Key_loginstate", true));
    }

    @Test
    public void withoutLocationThePermissionNoticeComesOnceAndAnAnswerGoesOn() throws Exception {
        GatewayActivity activity = Robolectric.buildActivity(GatewayActivity.class, new Intent(app, GatewayActivity.class)).setup().get();
        // The cast expects the intro fragment to be present as soon as setup returns.
        IntroFragment intro = (IntroFragment) tagged(activity, IntroFragment.TAG);
        // The notice is a child of the intro fragment, so it is looked up in the intro's child
        // fragment manager, not the activity's.
        waitFor(() -> intro.getChildFragmentManager().findFragmentByTag(PermissionCheckFragment.TAG) != null);
        PermissionCheckFragment notice = (PermissionCheckFragment) intro.getChildFragmentManager().findFragmentByTag(PermissionCheckFragment.TAG);
        assertNotNull(notice);
        // While the notice waits for an answer, the gateway fragment must not be shown.
        assertNull(tagged(activity, GatewayFragment.TAG));

        // the member refuses the system prompt
        notice.onRequestPermissionsResult(10, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitFor(() -> tagged(activity, GatewayFragment.TAG) != null);
        assertNotNull(tagged(activity, GatewayFragment.TAG));

        // A second activity, with the same preferences and still no permission granted, must go
        // straight to the gateway because the earlier answer was kept.
        GatewayActivity again = Robolectric.buildActivity(GatewayActivity.class, new Intent(app, GatewayActivity.class)).setup().get();
        waitFor(() -> tagged(again, GatewayFragment.TAG) != null);
        assertNotNull("no second notice", tagged(again, GatewayFragment.TAG));
    }
}
