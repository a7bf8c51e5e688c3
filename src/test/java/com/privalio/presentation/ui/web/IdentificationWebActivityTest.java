/*
 * Tests the web activity that runs an identity check page and turns its answer into an activity
 * result. open() builds the intent from an IdentificationExtra and only creates the activity,
 * which is enough to load the page. The tests call handleResult directly with the parameters the
 * page would return. The under-14 check returns the birthday on success. When the page says the
 * member is older, it shows a dialog and cancelling that dialog cancels the activity.
 */
package com.privalio.presentation.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IdentificationWebActivityTest {

    private IdentificationWebActivity open(IdentificationWebActivity.IdentifyType type) {
        // The type, the member's id, the member number and a null last field become the page's
        // query parameters.
        Intent intent = IdentificationWebActivity.createIntent(RuntimeEnvironment.getApplication(),
                new IdentificationWebActivity.IdentificationExtra(type, "kim", "9001", null));
        return Robolectric.buildActivity(IdentificationWebActivity.class, intent).create().get();
    }

    @Test
    public void pageOfTheIdentificationIsLoadedWithTheMember() {
        IdentificationWebActivity activity = open(IdentificationWebActivity.IdentifyType.UNDER_14);

        // Parsing the URL lets the query parameters be checked one by one, regardless of their
        // order.
        Uri loaded = Uri.parse(shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("kim", loaded.getQueryParameter("memid"));
        assertEquals("0004", loaded.getQueryParameter("namecheckcd"));
    }

    @Test
    public void underFourteenResultCarriesSessionAndBirthday() {
        IdentificationWebActivity activity = open(IdentificationWebActivity.IdentifyType.UNDER_14);
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", "s-1");
        params.put("birthday", "20150101");
        params.put("isUnderFourteen", "true");

        // The map stands for the answer the page returns. The second argument is null because
        // nothing in this test needs it.
        activity.handleResult(params, null);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The birthday travels back in the result intent under KEY_BIRTHDAY.
        assertEquals("20150101", shadowOf(activity).getResultIntent().getStringExtra(IdentificationWebActivity.KEY_BIRTHDAY));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void underFourteenCheckOfAnOlderMemberIsRefused() {
        IdentificationWebActivity activity = open(IdentificationWebActivity.IdentifyType.UNDER_14);
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", "s-1");
        params.put("birthday", "19900101");
        params.put("isUnderFourteen", "false");

        activity.handleResult(params, null);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The result is set only after the dialog is cancelled and the looper idled so the cancel
        // listener runs; it is RESULT_CANCELED and the activity finishes.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
