/*
 * Robolectric tests for the kitchen shop grid and for rules the eat-out lists share, reusing
 * address, names and waitUntil from the pager test. Before each test the StubServer is reset and a
 * default address is stored; the unreachable-address test overwrites that address before building
 * its screen. One test enters through the gateway deep link and checks the grid's shops, toolbar
 * title, notice text and span sizes. Another waits for the out-of-region popup and checks the
 * screen finishes only after its positive button. A third starts the pager from ShopsNavigator on
 * one theme and looks for a visible empty view.
 */
package com.privalio.ui.eatoutshops;

import static com.privalio.ui.eatoutshops.EatoutShopsPagerActivityTest.address;
import static com.privalio.ui.eatoutshops.EatoutShopsPagerActivityTest.names;
import static com.privalio.ui.eatoutshops.EatoutShopsPagerActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.privalio.presentation.ui.ExternalGateWayActivity;
import com.privalio.ui.eatoutshops.baeminkitchenshops.PrivalioKitchenActivity;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubs.server.StubServer;

/**
 * The kitchen's list opened by its link, and the rules the eat-out lists rest on: an address riders
 * don't reach closes the screen after the popup; a theme with no shop near shows the empty view;
 * the banner row takes the grid's whole width.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivalioKitchenActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        // Every test gets this address unless it overwrites it, as the unreachable-address test
        // does.
        address(37.501, 127.039);
    }

    @Test
    public void theLinkShowsTheKitchenShopsWithTheDeliveryNotice() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("privalio://./privalioKitchen"));
        ExternalGateWayActivity router = Robolectric.buildActivity(ExternalGateWayActivity.class, link).setup().get();
        Intent opened = shadowOf(router).getNextStartedActivity();
        assertEquals(PrivalioKitchenActivity.class.getName(), opened.getComponent().getClassName());

        PrivalioKitchenActivity screen = Robolectric.buildActivity(PrivalioKitchenActivity.class, opened).setup().get();
        // The recycler view is looked up inside the poll because it may not exist right after
        // setup. A count of 3 is the two shops plus the banner row.
        waitUntil(() -> {
            RecyclerView list = screen.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter().getItemCount() == 3;
        });
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // names() skips the banner, so the list holds only the two shop titles, in display order.
        assertEquals(Arrays.asList("Golden Chicken", "Seoul Pizza"), names(list));
        assertEquals("Privalio Kitchen", ((PrivalioToolbar) screen.findViewById(R.id.privalio_toolbar)).getTitleTextView().getText().toString());
        // The notice is awaited on its own, because it can become visible after the list has
        // loaded.
        waitUntil(() -> screen.findViewById(R.id.eatout_snackbar).getVisibility() == View.VISIBLE);
        assertEquals("Riders deliver until 22:00", ((TextView) screen.findViewById(R.id.eatout_snackbar).findViewById(R.id.title_textview)).getText().toString());
        // the banner row spans the grid's 2 columns, a shop 1
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        // getSpanSize takes adapter positions, so this checks the lookup's rule without any rows
        // being laid out. Position 0 is the banner counted in the total of 3 above.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
    }

    @Test
    public void anAddressRidersDontReachClosesTheScreenAfterThePopup() throws Exception {
        // This overwrites the setUp address before the screen is built, so the delivery check sees
        // only this one.
        address(33.50, 126.53);
        PrivalioKitchenActivity screen = Robolectric.buildActivity(PrivalioKitchenActivity.class,
                new Intent(app, PrivalioKitchenActivity.class)).setup().get();
        // getLatestDialog() is null until some dialog has been created, which is why the poll
        // checks for null.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.sorry_current_address_is_not_delivery_region),
                ((TextView) popup.findViewById(android.R.id.message)).getText().toString());
        // The screen stays open while the popup is up; it is expected to finish only after the
        // positive button.
        assertFalse(screen.isFinishing());
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog buttons dispatch their click through a handler message, so the looper is
        // idled before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aThemeWithNoShopNearShowsTheEmptyView() throws Exception {
        // ShopsNavigator builds the pager's intent directly, skipping the gateway, with SEAFOOD as
        // the theme.
        EatoutShopsPagerActivity screen = Robolectric.buildActivity(EatoutShopsPagerActivity.class,
                new ShopsNavigator().eatoutShops(app, "SEAFOOD")).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // The current item reaching 1 shows the pager moved to the requested theme's tab, and the
        // poll also waits for some page's empty view to become visible.
        waitUntil(() -> pager.getCurrentItem() == 1 && visibleEmptyViews(pager) > 0);
        assertEquals("Seafood", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        assertTrue(visibleEmptyViews(pager) > 0);
    }

    /**
     * Counts visible shop_data_empty_view views across every page the pager currently holds. The
     * result is 0 when no page is inflated or every empty view is hidden or missing.
     */
    private static int visibleEmptyViews(ViewPager pager) {
        int n = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View empty = pager.getChildAt(i).findViewById(R.id.shop_data_empty_view);
            if (empty != null && empty.getVisibility() == View.VISIBLE) {
                n++;
            }
        }
        return n;
    }
}
