/*
 * PrivalioOneShopListPagerActivity is opened straight from an intent that carries a category
 * extra, with StubServer answering. The test polls until the asked category's page fragment has
 * its shop list loaded, then checks the pager position and title. It lays out that page's list,
 * taps a shop row, and expects the shop detail screen to start with one of two shop numbers. The
 * activity is taken through the end of its lifecycle before the test returns.
 */
package com.privalio.presentation.ui.shoplist.baeminone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.privalio.presentation.ui.shop.ShopDetailActivity;
import com.privalio.presentation.ui.shoplist.responsive.page.ResponsiveShopListFragment;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import app.main.navigation.shop.ShopNavigator;
import app.main.presentation.ui.shoplist.pager.adapter.CategoryPagerAdapter;
import stubs.server.StubServer;

/**
 * The PRIVALIO ONE shop lists, opened by their intent (no route of the program names them):
 * the asked category's tab, its name the title, its shops; a tapped shop opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivalioOneShopListPagerActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test gets fresh server state and cleared tap guards, so answers and debounced
        // clicks from earlier tests don't carry over.
        StubServer.start().reset();
        com.renrinex.testing.TapGuards.reset();
    }

    /**
     * This polls up to 200 times at 25 ms, about 5 s, idling the main looper after each sleep; it
     * returns silently on timeout and leaves failure to the assertions after it.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheAskedCategorysShopsAndATappedShopOpensItsPage() throws Exception {
        // Category "3" lands on page index 2, titled "Pizza".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivalioOneShopListPagerActivity.class)
                .putExtra("com.privalio.EXTRA", new PrivalioOneShopListPagerActivity.Extra("PRIVALIO_ONE_HOME", "3"));
        ActivityController<PrivalioOneShopListPagerActivity> controller = Robolectric.buildActivity(PrivalioOneShopListPagerActivity.class, intent).setup();
        PrivalioOneShopListPagerActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Each link is null-checked because the pager adapter, its fragment at index 2 and that
        // fragment's list adapter appear at different times; more than one item means shops have
        // arrived.
        waitFor(() -> pager.getAdapter() != null && ((CategoryPagerAdapter) pager.getAdapter()).fragments.get(2) != null
                && ((CategoryPagerAdapter) pager.getAdapter()).fragments.get(2).shopListAdapter != null
                && ((CategoryPagerAdapter) pager.getAdapter()).fragments.get(2).shopListAdapter.getItemCount() > 1);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Pizza", ((TextView) activity.findViewById(R.id.title_textview)).getText().toString());
        ResponsiveShopListFragment page = ((CategoryPagerAdapter) pager.getAdapter()).fragments.get(2);
        RecyclerView list = page.recyclerView;
        // The exact measure and layout create the list's child rows for getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        TextView name = list.getChildAt(1).findViewById(R.id.shop_list_row_name);
        // The bound text is passed as the message, so a failure shows the name actually shown.
        assertTrue(name.getText().toString(), name.getText().toString().startsWith("Seoul Pizza"));

        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopNavigator.SHOP_DETAIL_SCREEN, next.getComponent().getClassName());
        String shopNo = ((ShopDetailActivity.ShopDetailExtra) next.getSerializableExtra(ShopNavigator.EXTRA_DATA)).getShopNo();
        // The tapped row may belong to either of two shops, so both numbers are accepted.
        assertTrue(shopNo, shopNo.equals("1000002") || shopNo.equals("1000005"));
        // Ending the lifecycle stops the activity before the next test, and the idle runs whatever
        // that queued.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
