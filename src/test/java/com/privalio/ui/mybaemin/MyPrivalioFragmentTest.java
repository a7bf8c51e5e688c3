/*
 * Tests MyPrivalioFragment inside CommonFragmentActivity, which is chosen through the
 * FRAGMENT_CLASS extra, against a StubServer that is reset for each test. A test either stays a
 * guest or writes a login into the UserInfo preferences before open(). It then waits for the page
 * to settle and checks which header shows and where the rows lead. Started activities are read
 * through Robolectric's queue in order: open() removes the event popup started on first showing,
 * so each later tap() gets the intent its own click caused.
 */
package com.privalio.ui.mybaemin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.privalio.deeplink.DeepLinkRouter;
import com.privalio.presentation.ui.common.CommonFragmentActivity;
import com.privalio.presentation.ui.popup.EventPopupActivity;
import com.privalio.presentation.ui.user.login.LoginActivity;
import com.privalio.ui.setting.SettingActivity;
import com.privalio.user.UserInfo;
import com.renrinex.R;
import com.renrinex.testing.TapGuards;

import app.core.presentation.web.WebConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * My page in its host, the app's fragment host (CommonFragmentActivity with the fragment's class), against the
 * stand-in: a guest's page and a member's, and the rule that a member's own rows ask a guest to log in first.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPrivalioFragmentTest {

    /**
     * Each test has a new application, so a login written by one test's preferences does not carry
     * into the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        TapGuards.reset();
    }

    private CommonFragmentActivity open() throws InterruptedException {
        Intent intent = new Intent(app, CommonFragmentActivity.class).putExtra("FRAGMENT_CLASS", MyPrivalioFragment.class);
        CommonFragmentActivity host = Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup().get();
        // the page's first showing asks for my page's event popups
        assertEquals(EventPopupActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        return host;
    }

    private static View view(CommonFragmentActivity host, int id) {
        return host.findViewById(id);
    }

    /**
     * Returns null if the click started nothing, so the callers' getComponent() would then fail.
     */
    private static Intent tap(CommonFragmentActivity host, int id) {
        view(host, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Drains first and then sleeps, up to 200 passes of 25 ms (about 5 s), with a final drain so
     * work posted by the last reply also runs.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void logIn(String memNo, String token) {
        // commit() writes synchronously, so the login is already stored when the page reads it
        // during open().
        app.getSharedPreferences(UserInfo.FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean("Key_loginstate", true)
                .putString("Mem_No", memNo).putString("Token", token).commit();
    }

    @Test
    public void aGuestSeesTheLoginHeaderAndItsOwnRowsAskToLogIn() throws Exception {
        CommonFragmentActivity host = open();
        // The apply button turning visible is the sign that the page has finished loading for this
        // test.
        waitUntil(() -> view(host, R.id.privalioConnectApplyButton).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, view(host, R.id.guestHeaderLayout).getVisibility());
        assertEquals(View.GONE, view(host, R.id.userHeaderLayout).getVisibility());
        assertEquals(View.GONE, view(host, R.id.orderHistoryStatusBadgeTextView).getVisibility());
        assertEquals("Sign in to pay in one tap.", ((TextView) view(host, R.id.privalioPayDescriptionTextView)).getText().toString());

        // For a guest, the points and order history rows open LoginActivity, while settings opens
        // SettingActivity without a login.
        assertEquals(LoginActivity.class.getName(), tap(host, R.id.pointButtonLayout).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), tap(host, R.id.orderHistoryButtonLayout).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), tap(host, R.id.settingsButton).getComponent().getClassName());

        view(host, R.id.backButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
    }

    @Test
    public void aMemberSeesTheStandInsProfileAndOrdersAndOpensItsPoints() throws Exception {
        logIn("9001", "token-9001");
        CommonFragmentActivity host = open();
        // Waits for both the profile nickname and the loaded page, since these are filled from
        // separate replies.
        waitUntil(() -> "kim".contentEquals(((TextView) view(host, R.id.menu_drawer_login_nickname_tv)).getText())
                && view(host, R.id.privalioConnectApplyButton).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, view(host, R.id.userHeaderLayout).getVisibility());
        // The level label is shown as the server returns it, without translation.
        assertEquals("브론즈", ((TextView) view(host, R.id.drawer_menu_login_level_text)).getText().toString());
        assertEquals(View.VISIBLE, view(host, R.id.orderHistoryStatusBadgeTextView).getVisibility());
        assertEquals(app.getString(R.string.my_privalio_pay_registered), ((TextView) view(host, R.id.privalioPayTextView)).getText().toString());

        Intent points = tap(host, R.id.pointButtonLayout);
        // The points row opens a web page: its WebConfiguration travels in the intent under
        // DeepLinkRouter.ARGS_WEB_CONFIGURATION, and its URL is passed as the assertion message.
        WebConfiguration page = (WebConfiguration) points.getSerializableExtra(DeepLinkRouter.ARGS_WEB_CONFIGURATION);
        assertTrue(page.url, page.url.endsWith("app/point/main"));
    }

    @Test
    public void aLoginTheServerNoLongerKnowsShowsTheGuestHeader() throws Exception {
        // The token is stored locally as logged in, but the server rejects it, so the page must
        // fall back to the guest view.
        logIn("9001", "token-stale");
        CommonFragmentActivity host = open();
        // both answers (a refusal each) have come back and been shown
        waitUntil(() -> !StubServer.start().requests("mem/info").isEmpty() && !StubServer.start().requests("mem/mypage").isEmpty());
        // The request lists show the calls were made, not that their replies were handled. The
        // sleep and drain give both refusals time to reach the screen.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, view(host, R.id.guestHeaderLayout).getVisibility());
        assertEquals(View.GONE, view(host, R.id.userHeaderLayout).getVisibility());
        // Unlike the guest test, the apply button stays hidden after the refusals.
        assertEquals(View.GONE, view(host, R.id.privalioConnectApplyButton).getVisibility());
    }
}
