/*
 * Checks that a browsable privalio link reaches ExternalGateWayActivity and that the activity
 * finishes by starting the shop screen. On the way it saves the address carried, encrypted, in the
 * link's exdata parameter. encrypt builds that parameter with the key that setUp gives
 * KeyProvider. openAsAndroidWould resolves the link through the package manager as the system
 * would, then drives the activity until it finishes.
 */
package com.privalio.presentation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import com.privalio.data.model.address.Address;
import com.privalio.domain.usecase.SaveAddressUseCase;
import com.secure.keys.KeyProvider;

import app.core.presentation.ui.common.view.util.ViewUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class ExternalGateWayActivityTest {

    /**
     * Thirty-two ASCII characters give 32 UTF-8 bytes, so encrypt uses AES-256. KeyProvider gets
     * the same key, or the activity could not read the address the first test expects.
     */
    private static final String KEY = "partner-link-test-key-0123456789";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ViewUtils.init(app);
        // KeyProvider is reached through getInstance, so each test sets the key before any
        // activity reads it.
        KeyProvider.getInstance().setKey(KEY);
    }

    /**
     * Package-private and static so RouterActivityTest can build exdata the same way. The result
     * is Base64 without line breaks, so it fits in one query value. With PKCS5 padding, a 40-byte
     * text pads to 48 bytes, which Base64 turns into 64 characters.
     */
    static String encrypt(String text) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(new byte[16]));
        return Base64.encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    private Intent openAsAndroidWould(String link) {
        // Adds CATEGORY_BROWSABLE, as for a link tapped in a browser, so the resolve only matches
        // a filter that accepts such links.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = app.getPackageManager().resolveActivity(view, 0);
        // Shows the manifest routes this link to the gateway before the test drives that activity
        // by hand.
        assertEquals(ExternalGateWayActivity.class.getName(), info.activityInfo.name);
        ExternalGateWayActivity router = Robolectric.buildActivity(ExternalGateWayActivity.class, view).create().get();
        // Polls up to 100 times with 20 ms sleeps, about two seconds, because the activity
        // finishes only after work it posts back to the main looper. Each idle runs what has been
        // posted so far.
        for (int i = 0; i < 100 && !router.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { break; }
        }
        // One more idle runs anything posted after the last check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(router.isFinishing());
        return shadowOf(router).getNextStartedActivity();
    }

    @Test
    public void partnerLinkSavesItsAddressAndOpensTheShop() throws Exception {
        String exdata = encrypt("upper_addr_name=Seoul|middle_addr_name=Gangnam-gu|jibun_dong_name=Yeoksam-dong"
                + "|road_name=Teheran-ro|detail_addr_name=101|loc_pnt_lat=37.501|loc_pnt_lng=127.039");
        // Uri.encode escapes the Base64 characters +, / and =, so the query parameter decodes back
        // to exactly what encrypt returned.
        String link = "privalio://./shopDetail?shopDetail_shopNo=1000002&exdata=" + Uri.encode(exdata);

        Intent opened = openAsAndroidWould(link);

        assertEquals("com.privalio.presentation.ui.shop.ShopDetailActivity", opened.getComponent().getClassName());   // the shop page
        assertEquals("1000002", opened.getData().getQueryParameter("shopDetail_shopNo"));
        // The decrypted fields are passed on to the shop page as shopDetail_extraData, still
        // joined by |.
        assertTrue(opened.getData().getQueryParameter("shopDetail_extraData").contains("road_name=Teheran-ro"));
        Address saved = SaveAddressUseCase.current(app);
        assertEquals("Yeoksam-dong", saved.getJibunDongName());
        assertEquals(37.501, saved.getLatitude(), 1e-9);
    }

    @Test
    public void unreadableExdataStillOpensTheLinkWithoutAnAddress() {
        // "not-encrypted" cannot be decrypted with the key, yet the link must still open and no
        // address may be saved.
        Intent opened = openAsAndroidWould("privalio://./shopDetail?shopDetail_shopNo=1000002&exdata=not-encrypted");

        assertEquals("com.privalio.presentation.ui.shop.ShopDetailActivity", opened.getComponent().getClassName());   // the shop page
        // current returns null here because nothing was saved.
        assertNull(SaveAddressUseCase.current(app));
    }
}
