/*
 * Checks the menu search of the shop page at two levels. The static MenuSearchPresenter.filter is
 * tested directly against a fixed menu list. The ShopDetailMenuSearchFragment is then hosted in a
 * bare activity for shop 1000002, where typed keywords fill its adapter from the stub server's
 * menus, and a tapped row launches MenuDetailActivity. A last test detaches and reattaches the
 * fragment to check that its EventBus registration survives the view being rebuilt.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.privalio.ui.menu.MenuDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.main.domain.model.menu.ShopMenuItem;
import app.main.presentation.ui.shop.detail.contents.menu.search.MenuSearchPresenter;

/** The shop page's menu search: the keyword filters the shop's menus; a picked menu opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MenuSearchTest {

    /**
     * Three menus with ids 1 to 3: two names contain "chicken" in different cases, and one is
     * "Cola".
     */
    private static final List<ShopMenuItem> MENUS = Arrays.asList(
            new ShopMenuItem(1, "Fried chicken", "", 16000, false),
            new ShopMenuItem(2, "Spicy Chicken", "", 17000, false),
            new ShopMenuItem(3, "Cola", "", 2000, false));

    @Test
    public void keywordMatchesNamesIgnoringCaseAndSpaces() {
        // "CHICK" matches both "Fried chicken" and "Spicy Chicken", so case is ignored.
        assertEquals(2, MenuSearchPresenter.filter(MENUS, "CHICK").size());
        // " co la " still finds "Cola" (id 3), so spaces in the keyword do not block a match.
        assertEquals(3L, MenuSearchPresenter.filter(MENUS, " co la ").get(0).id);
        // When nothing matches, filter throws instead of returning an empty list, and the
        // exception keeps the keyword that failed.
        NotFoundException none = assertThrows(NotFoundException.class, () -> MenuSearchPresenter.filter(MENUS, "pizza"));
        assertEquals("pizza", none.getKeyword());
    }

    @Test
    public void typedKeywordListsTheShopsMenusAndAPickOpensItsDetail() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShopDetailMenuSearchFragment search = openSearch(host);

        // The search runs against the server's menus for shop 1000002. The loop waits up to 500 ×
        // 20 ms for the first results and sets the same text again on each round to trigger a new
        // search.
        search.keywordEditText.setText("pizza");
        for (int i = 0; i < 500 && search.adapter.getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            search.keywordEditText.setText(search.keywordEditText.getText().toString());
        }
        assertEquals(2, search.adapter.getItemCount());
        assertEquals(View.GONE, search.emptyResultTextView.getVisibility());

        // Typing now filters the loaded menus, so an empty result shows the empty message at once.
        search.keywordEditText.setText("chicken");   // Seoul Pizza's menus: pizzas and cola
        assertEquals(View.VISIBLE, search.emptyResultTextView.getVisibility());
        assertEquals(0, search.adapter.getItemCount());

        search.keywordEditText.setText("pepperoni");
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out the list at 1000×1000 px makes the RecyclerView create row
        // views, so child 0 exists to be clicked.
        int exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        search.recyclerView.measure(exactly, exactly);
        search.recyclerView.layout(0, 0, 1000, 1000);
        search.recyclerView.getChildAt(0).performClick();

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(MenuDetailActivity.class.getName(), opened.getComponent().getClassName());
        MenuDetailActivity.MenuDetailExtra extra = opened.getParcelableExtra("menu_detail");
        // The detail extra combines the shop number from the fragment's arguments with the picked
        // menu's number, 2.
        assertEquals(1000002L, extra.getShopNumber());
        assertEquals(2L, extra.getMenuNumber());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view goes (a back stack's detach) and comes back while the fragment lives: it listens again, once. */
    @Test
    public void aViewMadeAgainListensForAddedMenusAgain() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShopDetailMenuSearchFragment search = openSearch(host);

        // Detaching destroys the fragment's view and attaching creates it again while the fragment
        // itself stays alive.
        host.getSupportFragmentManager().beginTransaction().detach(search).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(search).commitNow();
        // The fragment must be registered on the default EventBus after its view is made again.
        assertTrue(EventBus.getDefault().isRegistered(search));
        shadowOf(Looper.getMainLooper()).idle();
        // Removing the fragment ends its lifecycle, so it does not stay active after the test.
        host.getSupportFragmentManager().beginTransaction().remove(search).commitNow();
    }

    /** Seoul Pizza's menu search, shown in the host. */
    private static ShopDetailMenuSearchFragment openSearch(FragmentActivity host) {
        // commitNow adds the fragment synchronously, so its views exist when it is returned.
        ShopDetailMenuSearchFragment search = new ShopDetailMenuSearchFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("shop_number", 1000002L);
        search.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, search).commitNow();
        return search;
    }
}
