/*
 * Robolectric tests for the menu screen, started with MenuIntentData.fetching for a shop and menu
 * id, which loads the menu into an expandable list. The cart database is cleared before each test,
 * so cart counts start at zero. open polls until the list has an adapter or the activity is
 * finishing, which covers both a loaded menu and an unknown id. The tests check that choosing an
 * option and adding stores one item in that shop's cart and closes the screen, that another shop's
 * cart brings up a dialog and leaves both carts unchanged, and that an unknown menu finishes the
 * screen.
 */
package com.privalio.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import com.privalio.database.CartDatabase;
import com.privalio.extra.MenuIntentData;
import com.privalio.model.cart.CartItem;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The classic menu screen, started with its extraData, shows the stand-in's menu and puts the chosen option in the cart. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private CartDatabase cart;

    @Before
    public void emptyCart() {
        // Cleared before every test, so the sizes asserted below count only what each test added.
        cart = new CartDatabase(app);
        cart.clear();
    }

    private MenuActivity open(String shopId, String menuId) throws InterruptedException {
        Intent intent = new Intent(app, MenuActivity.class).putExtra("extraData", MenuIntentData.fetching(shopId, menuId));
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
        ExpandableListView list = activity.findViewById(R.id.expandable_listview);
        // Also stops once the activity is finishing, so the unknown-menu test doesn't wait the
        // full 500 × 20 ms, about 10 s.
        for (int i = 0; i < 500 && list.getExpandableListAdapter() == null && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void chosenSizeGoesToTheCart() throws InterruptedException {
        MenuActivity menu = open("1000002", "2");
        ExpandableListView list = menu.findViewById(R.id.expandable_listview);
        // This menu is expected to have a single option group, and the add button must already be
        // visible.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.add_to_cart_button).getVisibility());

        // "Large" of the size group, then add
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
        // isFinishing is checked right after this click without idling, so adding has to finish
        // the screen synchronously.
        menu.findViewById(R.id.add_to_cart_button).performClick();

        assertTrue(menu.isFinishing());
        // Items are read per shop id, so only the cart of this menu's shop is checked.
        List<CartItem> items = cart.getCartItems("1000002");
        assertEquals(1, items.size());
        assertEquals("Pepperoni pizza", items.get(0).getName());
        // The first option's first name must be the chosen child: child 1 of group 0.
        assertEquals("Large", items.get(0).getOptions().get(0).getNames()[0]);
    }

    @Test
    public void anotherShopsCartAsksFirstAndKeepsItsItems() throws InterruptedException {
        // Seeds one item for a different shop before the screen opens, so adding from shop 1000002
        // conflicts with it.
        cart.insertCartItem("1000004", 1, "Noodles", 1, null, null, null, false);
        MenuActivity menu = open("1000002", "1");

        menu.findViewById(R.id.add_to_cart_button).performClick();

        // The screen stays open while the dialog asks, and neither cart changes until the user
        // answers.
        assertFalse(menu.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, cart.getCartItems("1000002").size());
        assertEquals(1, cart.getCartItems("1000004").size());
    }

    @Test
    public void unknownMenuClosesTheScreen() throws InterruptedException {
        assertTrue(open("1000002", "99").isFinishing());
    }
}
