/*
 * Tests the family account web screen, which loads its configured page only when a flag in the
 * family_account preferences says the account is used. Otherwise it asks first with an
 * AlertDialog, and declining closes the screen without loading anything. open() builds the screen
 * with a ONLY_X toolbar and only creates it.
 */
package com.privalio.presentation.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.presentation.web.ToolbarStyle;
import app.core.presentation.web.WebConfiguration;

@RunWith(RobolectricTestRunner.class)
public class PrivalioFamilyAccountWebActivityTest {

    private static final String PAGE = "https://m.company.example/family";

    private PrivalioFamilyAccountWebActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivalioFamilyAccountWebActivity.class)
                .putExtra("ARGS_WEB_CONFIGURATION", new WebConfiguration(ToolbarStyle.ONLY_X, "Family", PAGE));
        return Robolectric.buildActivity(PrivalioFamilyAccountWebActivity.class, intent).create().get();
    }

    @Test
    public void memberWhoUsesTheFamilyAccountSeesItsPage() {
        // commit() writes the flag synchronously, so it is already there when onCreate reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("family_account", Context.MODE_PRIVATE)
                .edit().putBoolean("used", true).commit();

        PrivalioFamilyAccountWebActivity activity = open();

        assertEquals(PAGE, shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void declinedFamilyAccountClosesWithoutLoading() {
        PrivalioFamilyAccountWebActivity activity = open();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing the negative button and idling the looper lets the dismissal finish the
        // activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        // A null last URL proves the WebView never started a load.
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
    }
}
