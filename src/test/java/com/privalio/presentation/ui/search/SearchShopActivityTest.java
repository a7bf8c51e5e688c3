/*
 * Runs SearchShopActivity from its own intent against StubServer. A search typed in the input
 * lists the server's shops in the result ListView, and clicking a row starts ShopDetailActivity,
 * which the test then builds and checks through EatoutShopDetailActivityTest.open.
 */
package com.privalio.presentation.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.galradex.item.FranchiseShopItem;
import com.privalio.presentation.ui.shop.detail.EatoutShopDetailActivityTest;
import com.privalio.presentation.ui.shop.detail.ShopDetailActivity;
import com.renrinex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The legacy search screen, started by its intent: a typed word lists the stand-in's shops; a row opens the eat-out page. */
@RunWith(RobolectricTestRunner.class)
public class SearchShopActivityTest {

    @Test
    public void aTypedWordListsTheStandInsShopsAndARowOpensTheShopPage() throws Exception {
        StubServer server = StubServer.start();
        // Clears the requests from earlier tests, so index 0 below is this search.
        server.reset();
        SearchShopActivity activity = Robolectric.buildActivity(SearchShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchShopActivity.class)).setup().get();
        EditText input = activity.findViewById(R.id.searching_input_layout_input_et);
        ListView list = activity.findViewById(R.id.search_result_listview);

        // Extra spaces and capital letters; the request's "kw" parameter is expected to arrive as
        // "seoul pizza".
        input.setText("  Seoul   Pizza ");
        // The IME search action starts the search as the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 200 && list.getAdapter().getCount() < 3; i++) {   // two shops and the footer
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The recorded keyword is trimmed, has its inner spaces collapsed, and is lower case.
        assertEquals("seoul pizza", server.requests("shop/list_normal").get(0).param("kw"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_result_fragment_container).getVisibility());
        // The adapter's first two items are the shops; the third is the footer.
        assertEquals("Seoul Pizza", ((FranchiseShopItem) list.getAdapter().getItem(0)).shopName);
        assertEquals("Seoul Pizza Gangnam", ((FranchiseShopItem) list.getAdapter().getItem(1)).shopName);

        // Clicks position 1 with id 1, the second shop.
        list.performItemClick(list, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), opened.getComponent().getClassName());
        ShopDetailActivity.ShopDetailExtras extras = (ShopDetailActivity.ShopDetailExtras) opened.getSerializableExtra("extraData");
        assertEquals("Seoul Pizza Gangnam", extras.getShopName());
        // The extras carry both the clicked shop's name and its number.
        assertEquals("1000005", extras.getShopNumber());

        ShopDetailActivity page = Robolectric.buildActivity(ShopDetailActivity.class, opened).setup().get();
        assertEquals("Seoul Pizza Gangnam", EatoutShopDetailActivityTest.open(page).actionsToolbar.getTitleTextView().getText().toString());
    }
}
