/*
 * Robolectric tests for the order-history screen. The activity reads a WebPagesConfiguration and
 * an initial tab key from its intent, and hosts one OrderHistoryPagerFragment, found by its tag,
 * whose view pager has one page per tab. The tests check that the requested key selects the
 * matching page, that recreation leaves exactly one pager fragment, and that
 * OrderHistoryPagerFragment.initialIndex falls back to the configured index for a key no tab has.
 */
package com.privalio.presentation.ui.web.orderhistory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.common.ui.web.pages.WebPageTab;
import app.common.ui.web.pages.WebPagesConfiguration;
import app.core.presentation.web.ToolbarStyle;

@RunWith(RobolectricTestRunner.class)
public class OrderHistoryActivityTest {

    /**
     * Two tabs keyed "delivery" and "pickup". The last argument, 0, is the index used when the
     * requested key matches no tab, as the third test shows.
     */
    private static final WebPagesConfiguration HISTORY = new WebPagesConfiguration(ToolbarStyle.ONLY_ARROW, "Orders", null,
            Arrays.asList(new WebPageTab("Delivery", "https://m.company.example/order/history/delivery", "delivery"),
                    new WebPageTab("Pickup", "https://m.company.example/order/history/pickup", "pickup")), 0);

    @Test
    public void historyOpensOnTheTabItWasAskedFor() {
        // The configuration goes in under a literal extra key, while the tab key uses the
        // activity's own constant keyInitTab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderHistoryActivity.class)
                .putExtra("EXTRA_ORDER_HISTORY_CONFIGURATION", HISTORY)
                .putExtra(OrderHistoryActivity.keyInitTab, "pickup");

        OrderHistoryActivity activity = Robolectric.buildActivity(OrderHistoryActivity.class, intent).setup().get();
        // Idling the main looper lets the fragment transactions posted during setup run before the
        // fragment manager is searched.
        shadowOf(Looper.getMainLooper()).idle();

        OrderHistoryPagerFragment pager = (OrderHistoryPagerFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("OrderHistoryPagerFragment");
        // "pickup" is the second tab, so the pager must stand at index 1, and a count of 2
        // confirms both tabs got pages.
        assertEquals(1, pager.getViewPager().getCurrentItem());
        assertEquals(2, pager.getPagerAdapter().getCount());
    }

    @Test
    public void recreatedHistoryShowsOnePager() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderHistoryActivity.class)
                .putExtra("EXTRA_ORDER_HISTORY_CONFIGURATION", HISTORY);
        org.robolectric.android.controller.ActivityController<OrderHistoryActivity> controller =
                Robolectric.buildActivity(OrderHistoryActivity.class, intent).setup();

        // Recreation restores saved fragments, so if onCreate also added a fresh pager every time,
        // the filter below would count 2.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> "OrderHistoryPagerFragment".equals(f.getTag())).count());
    }

    @Test
    public void unknownTabFallsBackToTheConfiguredOne() {
        // Neither "gift" nor the empty key matches "delivery" or "pickup", so both fall back to
        // the configuration's index 0.
        assertEquals(0, OrderHistoryPagerFragment.initialIndex(HISTORY, "gift"));
        assertEquals(0, OrderHistoryPagerFragment.initialIndex(HISTORY, ""));
    }
}
