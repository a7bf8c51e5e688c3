/*
 * Drives RouterActivity with push links and ExternalRouterActivity with web links, and checks
 * where each sends the user. A user whom UserInfo shows as signed in, with a stored address, goes
 * straight to the linked screen; anyone else goes to GatewayActivity with the link as data. setUp
 * clears both preference files, so each test starts signed out with no address. signInWithAddress
 * fills both, and run starts a router and returns what it started once it finishes.
 */
package com.privalio.presentation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.Gson;
import com.privalio.data.model.address.Address;
import com.privalio.domain.usecase.SaveAddressUseCase;
import com.privalio.user.UserInfo;
import com.secure.keys.KeyProvider;

import app.core.push.PushData;
import app.core.presentation.ui.common.view.util.ViewUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The routers open a link directly only for a signed-in member with a kept address; anyone else
 * goes through the gateway with the link.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterActivityTest {

    private static final String ROUTER = "com.privalio.presentation.ui.RouterActivity";
    private static final String EXTERNAL_ROUTER = "com.privalio.presentation.ui.ExternalRouterActivity";
    /**
     * Not the GateWayActivity of this package but the gateway screen in the gateway subpackage.
     */
    private static final String GATEWAY = "com.privalio.presentation.ui.gateway.GatewayActivity";
    private static final String SHOP_LINK = "privalio://./shopDetail?shopDetail_shopNo=1000002";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ViewUtils.init(app);
        app.getSharedPreferences(UserInfo.FILE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
        // Both files are cleared with commit, so a login or address from an earlier test cannot
        // turn a signed-out case into a direct one.
        app.getSharedPreferences(SaveAddressUseCase.PREFS, Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * The direct route needs both parts: login state true with a token, and an Address stored as
     * Gson JSON under SaveAddressUseCase.KEY_ADDRESS.
     */
    private void signInWithAddress() {
        app.getSharedPreferences(UserInfo.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("Key_loginstate", true).putString("Token", "token-9001").commit();
        app.getSharedPreferences(SaveAddressUseCase.PREFS, Context.MODE_PRIVATE).edit().putString(SaveAddressUseCase.KEY_ADDRESS,
                new Gson().toJson(new Address(null, "Seoul", "Gangnam-gu", "Yeoksam-dong", "Teheran-ro", "101",
                        "Yeoksam-dong", 37.501, 127.039, 0))).commit();
    }

    private Intent run(Class<? extends Activity> type, Intent intent) throws InterruptedException {
        Activity router = Robolectric.buildActivity(type, intent).create().get();
        // At most 200 rounds of 20 ms, about four seconds, idling the main looper after each sleep
        // until the router finishes.
        for (int i = 0; i < 200 && !router.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(router.isFinishing());
        return shadowOf(router).getNextStartedActivity();
    }

    @Test
    public void pushLinkOpensItsScreenForASignedInMember() throws Exception {
        Class<? extends Activity> type = RouterActivity.class;
        signInWithAddress();
        // as the push receivers start it (RouterActivity.createPushRouterIntent)
        Intent push = new Intent(app, type).putExtra("pushData", new PushData(SHOP_LINK, null, null, null));

        Intent opened = run(type, push);

        assertEquals("com.privalio.presentation.ui.shop.ShopDetailActivity", opened.getComponent().getClassName());   // the shop page
        assertEquals("1000002", opened.getData().getQueryParameter("shopDetail_shopNo"));
    }

    @Test
    public void pushLinkGoesThroughTheGatewayWhenSignedOut() throws Exception {
        Class<? extends Activity> type = RouterActivity.class;
        // Built exactly as in the signed-in test, so the only difference is the cleared login and
        // address.
        Intent push = new Intent(app, type).putExtra("pushData", new PushData(SHOP_LINK, null, null, null));

        Intent opened = run(type, push);

        assertEquals(GATEWAY, opened.getComponent().getClassName());
        // The gateway receives the original link unchanged as its intent data.
        assertEquals(SHOP_LINK, opened.getData().toString());
    }

    @Test
    public void webLinkOpensTheAppScreenAndKeepsThePartnersAddress() throws Exception {
        Class<? extends Activity> type = ExternalRouterActivity.class;
        // Same key as ExternalGateWayActivityTest, whose encrypt builds the exdata below; a
        // different key would leave the link without a readable address.
        KeyProvider.getInstance().setKey("partner-link-test-key-0123456789");
        signInWithAddress();
        // The stored address is cleared after signing in, so the road name checked at the end can
        // only come from the link's exdata. Saving that address is what lets this link open
        // directly.
        app.getSharedPreferences(SaveAddressUseCase.PREFS, Context.MODE_PRIVATE).edit().clear().commit();
        String exdata = ExternalGateWayActivityTest.encrypt("jibun_dong_name=Yeoksam-dong|road_name=Teheran-ro"
                + "|detail_addr_name=101|loc_pnt_lat=37.501|loc_pnt_lng=127.039");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/link/shopDetail"
                + "?shopDetail_shopNo=1000002&exdata=" + Uri.encode(exdata))).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = app.getPackageManager().resolveActivity(view, 0);
        // The https link must resolve to the external router through the manifest before the test
        // drives it.
        assertEquals(EXTERNAL_ROUTER, info.activityInfo.name);

        Intent opened = run(type, view);

        assertEquals("com.privalio.presentation.ui.shop.ShopDetailActivity", opened.getComponent().getClassName());   // the shop page
        assertEquals("1000002", opened.getData().getQueryParameter("shopDetail_shopNo"));
        // exdata is dropped from the link passed to the shop, while shopDetail_shopNo passes
        // through.
        assertNull(opened.getData().getQueryParameter("exdata"));
        assertEquals("Teheran-ro", SaveAddressUseCase.current(app).getRoadName());
    }
}
