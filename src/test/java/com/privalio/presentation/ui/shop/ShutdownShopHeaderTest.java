/*
 * Robolectric tests of ShutdownShopHeaderFragment, added to a plain activity with the shop number
 * as argument shopNumber. Each test waits until the title text is filled from StubServer. The
 * favourite button shows only for a signed-in member who has the closed shop as a favourite, and
 * then it can only remove it. The removal must hold when the header is loaded again.
 */
package com.privalio.presentation.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.privalio.presentation.ui.shop.detail.header.limited.ShutdownShopHeaderFragment;
import com.privalio.user.UserInfo;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The header of a closed shop, as the shop page puts it in (argument "shopNumber"), on the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class ShutdownShopHeaderTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    private static ShutdownShopHeaderFragment open(long shopNo) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShutdownShopHeaderFragment header = new ShutdownShopHeaderFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("shopNumber", shopNo);
        header.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, header).commitNow();
        return header;
    }

    /**
     * Writes a signed-in state, with the member number and a token built from it, into the
     * UserInfo preferences file. commit finishes the write before the header is opened.
     */
    private static void signIn(String memberNo) {
        RuntimeEnvironment.getApplication().getSharedPreferences(UserInfo.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("Key_loginstate", true).putString("Mem_No", memberNo).putString("Token", "token-" + memberNo).commit();
    }

    @Test
    public void aFavouriteOfAClosedShopCanOnlyBeRemoved() {
        signIn("9001");   // has shop 1000002 among the favourites
        ShutdownShopHeaderFragment header = open(1000002);
        NeoShopDetailTest.await(() -> header.titleTextView.getText().length() > 0);
        assertEquals(View.VISIBLE, header.favoriteButton.getVisibility());
        assertEquals(header.getString(R.string.shop_detail_remove_favorite), header.favoriteTextView.getText().toString());

        // After the click the favourite text must be disabled and its label must go back to the
        // add-favourite string.
        header.favoriteButton.performClick();
        NeoShopDetailTest.await(() -> !header.favoriteTextView.isEnabled());
        assertEquals(header.getString(R.string.shop_detail_common_favorite), header.favoriteTextView.getText().toString());

        // removed for good: the header loaded again shows no favourite button
        ShutdownShopHeaderFragment again = open(1000002);
        NeoShopDetailTest.await(() -> again.titleTextView.getText().length() > 0);
        // Drains the main looper once more so the button visibility set after the title is in
        // place before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, again.favoriteButton.getVisibility());
    }

    @Test
    public void withoutAFavouriteTheHeaderShowsTheShopAndNoButton() {
        ShutdownShopHeaderFragment header = open(1000001);
        NeoShopDetailTest.await(() -> header.titleTextView.getText().length() > 0);

        // Shop 1000001 is not a favourite and has no state reason, so both the button and the
        // reason text stay GONE.
        assertEquals("Golden Chicken", header.titleTextView.getText().toString());
        assertEquals(View.GONE, header.favoriteButton.getVisibility());
        assertEquals(View.GONE, header.shopStateReasonTextView.getVisibility());
        assertTrue(((TextView) header.getView().findViewById(R.id.headerLatestReviewCountTextView)).getText().toString().startsWith("Recent reviews"));
    }
}
