/*
 * Opens PreferableShopActivity as a logged-in member and waits until its progress bar is gone and
 * its list exists. It then checks which favourite shops the list shows. One test reads them from
 * the server for member 9001. The other points privalio.api.url at an address that is not expected
 * to answer, so the list must come from the copy kept in the favorite_shops preferences. The
 * @After step clears that property so later tests use the default address again.
 */
package com.privalio.ui.preferables;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.privalio.data.network.ApiClient;
import com.renrinex.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The favourite shops, opened as the drawer opens them, list the member's shops from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PreferableShopActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reachTheStandInAgain() {
        // System properties last for the whole JVM, so leaving this set would send every later
        // test to the unreachable address.
        System.clearProperty("privalio.api.url");
    }

    /**
     * Polls up to 500 times at 20 ms while the progress bar is still showing or the list is not
     * yet in the layout, then returns the list. The list may still be null if the time runs out.
     */
    private ListView openLikedShops() throws InterruptedException {
        PreferableShopActivity activity = Robolectric.buildActivity(PreferableShopActivity.class,
                new Intent(app, PreferableShopActivity.class)).setup().get();
        View progress = activity.findViewById(R.id.progressbar);
        for (int i = 0; i < 500 && (progress.getVisibility() == View.VISIBLE
                || activity.findViewById(R.id.preferable_shop_listview) == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity.findViewById(R.id.preferable_shop_listview);
    }

    @Test
    public void memberSeesTheShopsTheyLiked() throws InterruptedException {
        // A synchronous commit, so the activity finds member 9001 logged in when it starts.
        app.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit()
                .putBoolean("Key_loginstate", true).putString("Mem_No", "9001").putString("Token", "token-9001").commit();

        ListView liked = openLikedShops();

        assertEquals(1, liked.getAdapter().getCount());
        // The adapter's items are the shop names themselves, not shop objects.
        assertEquals("Seoul Pizza", liked.getAdapter().getItem(0));
    }

    @Test
    public void withoutTheBackEndTheShopsKeptOnThePhoneShow() throws InterruptedException {
        // This address is expected to fail, so the screen must fall back to the shops kept on the
        // device.
        System.setProperty("privalio.api.url", "http://127.0.0.1:9/");
        // The cached list is a JSON array of shops stored under this key; the test expects the
        // screen to find its one shop there.
        app.getSharedPreferences("favorite_shops", Context.MODE_PRIVATE).edit()
                .putString("FAVORITE/000000000000", "[{\"Shop_No\":\"1000004\",\"Shop_Nm\":\"Noodle House\",\"Shop_Msg\":\"old\"}]").commit();

        ListView liked = openLikedShops();

        assertEquals(1, liked.getAdapter().getCount());
        assertEquals("Noodle House", liked.getAdapter().getItem(0));
        // Checks that the container two levels above the list is visible, so the list is actually
        // shown and not only filled.
        assertEquals(View.VISIBLE, ((View) liked.getParent().getParent()).getVisibility());
    }
}
