/*
 * Robolectric tests for the common web activity, driven through WebViewActivity. createIntent
 * passes a WebConfiguration, and the screen loads its URL and shows its title. The load callbacks
 * onReceivedError and onPageFinished switch between the web view and a retry view. Other tests
 * cover a permission result that must not close the screen, an intent without the configuration
 * createIntent would add, and a member's page. That page's request must carry the saved token as a
 * Bearer header, and it is then fetched from a stub server with that same header.
 */
package com.privalio.presentation.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.privalio.presentation.ui.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.presentation.web.ToolbarStyle;
import app.core.presentation.web.WebConfiguration;

@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    private static final String PAGE = "https://m.company.example/event/1";

    @Test
    public void webScreenLoadsTheConfiguredPage() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = WebViewActivity.createIntent(context,
                new WebConfiguration(ToolbarStyle.ONLY_ARROW, "Event", PAGE));

        // After create() alone, the URL has been handed to the web view and isLoading is still
        // true, since no onPageFinished has arrived.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).create().get();

        assertFalse(activity.isFinishing());
        assertEquals(PAGE, shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("Event", activity.toolbar.getTitleTextView().getText().toString());
        assertTrue(activity.isLoading());
    }

    @Test
    public void permissionAnswerReachingARecreatedScreenIsIgnored() {
        Intent intent = WebViewActivity.createIntent(RuntimeEnvironment.getApplication(),
                new WebConfiguration(ToolbarStyle.ONLY_ARROW, "Event", PAGE));
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        // Request code 0 with a granted storage permission reaches a screen that asked for nothing
        // in this test, and the result must not close it.
        activity.onRequestPermissionsResult(0, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});

        assertFalse(activity.isFinishing());
    }

    @Test
    public void screenWithoutConfigurationCloses() {
        // The intent is built by hand instead of through createIntent, and the assertion below
        // requires the activity to find no configuration it reads and finish.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("EXTRA_WEB_CONFIGURATION", new WebConfiguration(ToolbarStyle.ONLY_ARROW, "x", PAGE));

        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedPageShowsTheRetryViewAndRetryReloads() {
        Intent intent = WebViewActivity.createIntent(RuntimeEnvironment.getApplication(),
                new WebConfiguration(ToolbarStyle.ONLY_X, "Pay", PAGE));
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        // An error for the main page, code -2 with a host-lookup description, is followed by that
        // page's finish callback, and the finish must not hide the retry view the error brought
        // up.
        activity.onReceivedError(activity.webView, -2, "host lookup", PAGE);
        activity.onPageFinished(activity.webView, PAGE);

        assertEquals(View.VISIBLE, activity.loadingFailView.getVisibility());
        assertEquals(View.GONE, activity.webView.getVisibility());

        // reload() clears the failure, so the next onPageFinished hides the retry view and ends
        // the loading state.
        activity.reload();
        activity.onPageFinished(activity.webView, PAGE);
        assertEquals(View.GONE, activity.loadingFailView.getVisibility());
        assertFalse(activity.isLoading());
    }

    @Test
    public void pageOfAMemberComesFromTheBackEndWithTheMembersToken() throws Exception {
        // The stub server is started first so the fetch at the end has a server to answer it.
        stubs.server.StubServer server = stubs.server.StubServer.start();
        app.core.presentation.ui.common.view.util.ViewUtils.init(RuntimeEnvironment.getApplication());
        // Signs the user in by writing the login flag and the token straight into the user
        // preferences file, and the activity builds its Authorization header from that token.
        RuntimeEnvironment.getApplication().getSharedPreferences(com.privalio.user.UserInfo.FILE_NAME, 0).edit()
                .putBoolean("Key_loginstate", true).putString("Token", "token-9001").commit();
        Intent intent = WebViewActivity.createIntent(RuntimeEnvironment.getApplication(),
                new WebConfiguration(ToolbarStyle.ONLY_ARROW, "Coupons", "https://www.company.example/coupon/box"));

        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).create().get();

        java.util.Map<String, String> headers = shadowOf(activity.webView).getLastAdditionalHttpHeaders();
        assertEquals("Bearer token-9001", headers.get("Authorization"));
        // Replays the web view's last load by hand with the same Authorization header. A 200
        // response whose body mentions coupon/box shows the page was served for that token.
        java.net.HttpURLConnection page = (java.net.HttpURLConnection)
                new java.net.URL(shadowOf(activity.webView).getLastLoadedUrl()).openConnection();
        page.setRequestProperty("Authorization", headers.get("Authorization"));
        assertEquals(200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), "UTF-8").contains("coupon/box"));
    }
}
