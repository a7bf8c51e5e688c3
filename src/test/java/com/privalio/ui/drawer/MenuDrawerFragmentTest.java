/*
 * Robolectric tests that attach a MenuDrawerFragment to a bare FragmentActivity under
 * android.R.id.content, tap its rows, and read which activity the host was asked to start.
 * ViewUtils is initialised with the test's application before each test. The member case writes
 * the login flag and token into the UserInfo shared preferences before the fragment is created, so
 * the member header shows; with nothing written, the guest header shows. Every tap advances the
 * main looper clock past the drawer's delayed action before the started intent is read.
 */
package com.privalio.ui.drawer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.core.presentation.ui.common.view.util.ViewUtils;

import com.privalio.ui.cart.CartActivity;
import com.privalio.ui.customcenter.CustomerCenterActivity;
import com.privalio.ui.preferables.PreferableShopActivity;
import com.privalio.ui.pushlist.PushNoticeHistoryActivity;
import com.privalio.ui.setting.SettingActivity;
import com.privalio.ui.user.profile.UserProfileActivity;
import com.privalio.user.UserInfo;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The classic drawer, as its hosts add it, opens the screens it lists. */
@RunWith(RobolectricTestRunner.class)
public class MenuDrawerFragmentTest {

    /**
     * The preferences written below and ViewUtils.init both use this same application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // This runs before host(), so the drawer is only built once ViewUtils holds this test's
        // application.
        ViewUtils.init(app);
    }

    private FragmentActivity host(MenuDrawerFragment drawer) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so drawer.getView() is non-null when
        // host() returns, and the idle runs anything the fragment posted while starting.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, drawer).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** Taps a row; the drawer acts 200 ms later (after its close animation has started). */
    private static Intent tap(FragmentActivity host, MenuDrawerFragment drawer, int row) {
        drawer.getView().findViewById(row).performClick();
        // 250 ms of looper time covers the drawer's 200 ms delay. A plain idle() runs only tasks
        // that are already due, so the start would still be pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // This takes the oldest queued start off the queue, so each of several taps on one host
        // reads its own intent.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreens() {
        MenuDrawerFragment drawer = new MenuDrawerFragment();
        FragmentActivity host = host(drawer);

        // All five rows are tapped on the same host and drawer, one at a time, and each assertion
        // reads the start that its own tap queued.
        assertEquals(SettingActivity.class.getName(), tap(host, drawer, R.id.drawer_menu_setting).getComponent().getClassName());
        assertEquals(CartActivity.class.getName(), tap(host, drawer, R.id.drawer_menu_cart_ll).getComponent().getClassName());
        assertEquals(CustomerCenterActivity.class.getName(), tap(host, drawer, R.id.drawer_menu_customer_center_rl).getComponent().getClassName());
        assertEquals(PushNoticeHistoryActivity.class.getName(), tap(host, drawer, R.id.drawer_menu_alarm_icon_ib).getComponent().getClassName());
        assertEquals(PreferableShopActivity.class.getName(), tap(host, drawer, R.id.drawer_menu_favorite_ib).getComponent().getClassName());
    }

    @Test
    public void aMembersHeaderOpensTheProfileForItsResult() {
        // commit() writes synchronously, and it has to happen before the drawer is created for the
        // member header to be shown.
        app.getSharedPreferences(UserInfo.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("Key_loginstate", true).putString("Token", "token-1").commit();
        MenuDrawerFragment drawer = new MenuDrawerFragment();
        FragmentActivity host = host(drawer);
        assertEquals(View.VISIBLE, drawer.getView().findViewById(R.id.drawer_menu_header_login_user).getVisibility());

        // This taps the user info block rather than a menu row. The profile is started for a
        // result, so it is read with getNextStartedActivityForResult.
        drawer.getView().findViewById(R.id.drawer_login_user_info_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));

        ShadowActivity.IntentForResult profile = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(UserProfileActivity.class.getName(), profile.intent.getComponent().getClassName());
    }

    @Test
    public void aGuestSeesTheSignInHeader() {
        // Nothing is written to the login preferences in this test, so the drawer sees a
        // logged-out user.
        MenuDrawerFragment drawer = new MenuDrawerFragment();
        host(drawer);

        assertEquals(View.GONE, drawer.getView().findViewById(R.id.drawer_menu_header_login_user).getVisibility());
        assertEquals(View.VISIBLE, drawer.getView().findViewById(R.id.drawer_menu_header_guest_user).getVisibility());
    }
}
