/*
 * Robolectric tests for how the order-detail web activity routes links. handleUrl returns true
 * when it takes a link itself by starting another activity, and false when the web view should
 * load it. setUp registers an activity for the app's link scheme so started intents can resolve,
 * then builds the screen with a WebConfiguration. Each test reads the data Uri of the next started
 * activity. Shop links gain a referrer query parameter unless they already carry one, and sbrm
 * links are rewritten into shop-detail links.
 */
package com.privalio.presentation.ui.web.orderhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.presentation.web.ToolbarStyle;
import app.core.presentation.web.WebConfiguration;

@RunWith(RobolectricTestRunner.class)
public class OrderHistoryDetailWebActivityTest {

    private OrderHistoryDetailWebActivity activity;

    @Before
    public void setUp() throws Exception {
        // a screen of the app that takes the app's links
        ComponentName shop = new ComponentName(RuntimeEnvironment.getApplication(), "com.privalio.ShopLinkScreen");
        // The component and its VIEW/DEFAULT filter for the link scheme are added to the shadow
        // package manager, so an intent for such a link has a target that resolves in the test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(shop);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("privalio");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(shop, filter);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderHistoryDetailWebActivity.class)
                .putExtra("ARGS_WEB_CONFIGURATION", new WebConfiguration(ToolbarStyle.ONLY_ARROW, "Order", "https://m.company.example/order/1"));
        // Only create() runs, which is enough for webView to exist, because the tests call
        // handleUrl directly instead of going through page loads.
        activity = Robolectric.buildActivity(OrderHistoryDetailWebActivity.class, intent).create().get();
    }

    /**
     * Throws a NullPointerException when handleUrl started nothing, so a missing launch fails the
     * test.
     */
    private Uri opened() {
        return shadowOf(activity).getNextStartedActivity().getData();
    }

    @Test
    public void shopLinkOpensTheShopWithThePayHistoryReferrer() {
        assertTrue(activity.handleUrl(activity.webView, "privalio://./shopDetail?shopDetail_shopNo=1000002"));

        Uri uri = opened();
        assertEquals("1000002", uri.getQueryParameter("shopDetail_shopNo"));
        // The link carries no referrer, so the screen must add its own value for
        // shopDetail_referrer.
        assertEquals("BaroPayHistory", uri.getQueryParameter("shopDetail_referrer"));
    }

    @Test
    public void referrerOfTheLinkIsKept() {
        // A link that already has shopDetail_referrer=Push must keep that value and not have it
        // replaced.
        assertTrue(activity.handleUrl(activity.webView, "privalio://./shopDetail?shopDetail_shopNo=1&shopDetail_referrer=Push"));

        assertEquals("Push", opened().getQueryParameter("shopDetail_referrer"));
    }

    @Test
    public void sbrmLinkIsTurnedIntoAShopLink() {
        // The host of the sbrm link, 1000003, becomes the shopDetail_shopNo of a link whose path
        // is /shopDetail.
        assertTrue(activity.handleUrl(activity.webView, "sbrm://1000003"));

        Uri uri = opened();
        assertEquals("/shopDetail", uri.getPath());
        assertEquals("1000003", uri.getQueryParameter("shopDetail_shopNo"));
    }

    @Test
    public void webAddressStaysInThePage() {
        // false means the screen leaves this address to the web view.
        assertFalse(activity.handleUrl(activity.webView, "https://m.company.example/order/2"));
    }
}
