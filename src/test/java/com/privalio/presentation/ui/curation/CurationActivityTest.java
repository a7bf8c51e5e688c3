/*
 * Drives a curation link end to end: Navigator.openCuration turns the link into a start intent,
 * the test checks its target and its HOME entry extra, then launches CurationActivity with that
 * same intent. The screen loads from StubServer in the background, so waitFor polls the main
 * looper until the list holds three items and has laid out rows. The toolbar title, the item count
 * and the row texts are then asserted, and a click on the first row must start the shop page with
 * that shop's number in its "extraData" extra.
 */
package com.privalio.presentation.ui.curation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.ui.shop.ShopDetailActivity;
import com.privalio.ui.Navigator;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import core.app.model.CurationEntry;
import stubs.server.StubServer;

/**
 * A curation row of the home hands its link to Navigator.openCuration, which opens the
 * curation screen; it shows the stand-in's curation title and its shops in order, and a shop tap
 * opens the shop page with that shop's number.
 */
@RunWith(RobolectricTestRunner.class)
public class CurationActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test begins from a freshly reset StubServer and reset TapGuards, so state left by
        // an earlier test cannot change this one's responses or clicks.
        StubServer.start().reset();
        com.renrinex.testing.TapGuards.reset();
    }

    /**
     * Polls at most 200 rounds of 25 ms, about five seconds, idling the main looper each round so
     * results posted from background work are delivered; it returns quietly on timeout and leaves
     * the failure to the assertions that follow.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Collects the text of every TextView under view depth-first, one per line, so a row's content
     * can be searched without knowing its layout ids; views that are neither TextView nor
     * ViewGroup add nothing.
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
    public void aHomeCurationLinkShowsTheCurationsShopsAndATapOpensTheShop() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare Activity is enough as the caller; nothing is launched, the resulting intent is
        // only captured as the next started activity.
        Navigator.openCuration(home, "sampleapp://./curation?id=1");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CurationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(CurationEntry.HOME, intent.getSerializableExtra("CURATION_ENTRY"));

        CurationActivity activity = Robolectric.buildActivity(CurationActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.curation_recyclerview);
        // Waiting for laid-out children as well as the item count makes sure getChildAt(0) exists
        // before it is clicked.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);

        PrivalioToolbar toolbar = activity.findViewById(R.id.curation_toolbar);
        assertEquals("Late-night picks", toolbar.getTitleTextView().getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());
        String shown = texts(list);
        assertTrue(shown, shown.contains("Night Chicken"));

        list.getChildAt(0).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.privalio.presentation.ui.shop.ShopDetailActivity", shop.getComponent().getClassName());
        assertEquals("1000006", ((ShopDetailActivity.ShopDetailExtra) shop.getSerializableExtra("extraData")).getShopNo());
        // Drains whatever the click posted to the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
