/*
 * Robolectric tests for the menu detail screen, built from MenuDetailActivity.Companion.newIntent
 * with a shop and menu id. open polls until either the detail list exists or the binding's
 * load-failure layout is visible. The success test clears the cart and any sticky MenuAddEvent,
 * picks the second child of the single option group and adds. It then checks that the screen
 * finishes, that one cart item with that option is stored, and that a sticky MenuAddEvent carries
 * the menu id. The failure test checks that an unknown menu shows the failure layout and adds no
 * fragments.
 */
package com.privalio.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.privalio.database.CartDatabase;
import com.privalio.model.cart.CartItem;
import com.renrinex.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.core.domain.event.MenuAddEvent;

/** The menu detail screen, opened by its intent, shows the stand-in's menu with its options; adding puts it in the cart. */
@RunWith(RobolectricTestRunner.class)
public class MenuDetailActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private MenuDetailActivity open(long shop, long menu) throws InterruptedException {
        MenuDetailActivity activity = Robolectric.buildActivity(MenuDetailActivity.class,
                MenuDetailActivity.Companion.newIntent(app, shop, menu, "")).setup().get();
        // Stops on whichever comes first, the list or the failure layout, or after 500 × 20 ms,
        // about 10 s.
        for (int i = 0; i < 500 && activity.findViewById(R.id.menu_detail_listview) == null
                && activity.binding.getLoadingFailViewLayout().getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void showsTheMenuWithItsOptionsAndAddsItToTheCart() throws InterruptedException {
        CartDatabase cart = new CartDatabase(app);
        cart.clear();
        // The default EventBus keeps sticky events for the whole process, so one left by another
        // test would otherwise pass the assertNotNull below.
        EventBus.getDefault().removeStickyEvent(MenuAddEvent.class);
        MenuDetailActivity screen = open(1000002L, 2L);

        ExpandableListView list = screen.findViewById(R.id.menu_detail_listview);
        assertEquals("Pepperoni pizza", ((TextView) screen.findViewById(R.id.food_name_textview)).getText().toString());
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        // Group 0 has two children, so child index 1, chosen below, is the last one.
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));

        // "Large" of the size group, then add
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
        screen.findViewById(R.id.add_to_cart_button).performClick();
        // Idling runs any work the add button posted before the finish state and the cart are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        List<CartItem> items = cart.getCartItems("1000002");
        assertEquals(1, items.size());
        assertEquals("Pepperoni pizza", items.get(0).getName());
        assertEquals("Large", items.get(0).getOptions().get(0).getNames()[0]);
        MenuAddEvent added = EventBus.getDefault().getStickyEvent(MenuAddEvent.class);
        assertNotNull(added);
        // menuId is a string, compared with "2", the string form of the long id 2L passed to
        // newIntent.
        assertEquals("2", added.menuId);
        // Removed again so that this sticky event doesn't carry over into later tests.
        EventBus.getDefault().removeStickyEvent(MenuAddEvent.class);
    }

    @Test
    public void aMenuTheShopHasNotShowsTheLoadFailure() throws InterruptedException {
        MenuDetailActivity screen = open(1000002L, 999L);

        assertEquals(View.VISIBLE, screen.binding.getLoadingFailViewLayout().getVisibility());
        // Zero fragments confirms that no content fragment was added after the failed load.
        assertEquals(0, screen.getSupportFragmentManager().getFragments().size());
    }
}
