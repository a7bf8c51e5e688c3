/*
 * Robolectric tests of TakeoutMapActivity, started with a shop number string under
 * ShopInjector.EXTRA_SHOP_NO. A known shop must show its address in the way-to-find sheet and one
 * marker on the map. An unknown shop must show the retry view instead. isWithinRange decides
 * whether the route is shown.
 */
package com.privalio.presentation.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.privalio.presentation.ui.shop.detail.header.privalio.TakeoutMapActivity;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.data.location.Coordinate;
import app.core.presentation.map.MapController;
import app.di.android.activity.ShopInjector;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TakeoutMapActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    private static TakeoutMapActivity open(String shopNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeoutMapActivity.class)
                .putExtra(ShopInjector.EXTRA_SHOP_NO, shopNo);
        return Robolectric.buildActivity(TakeoutMapActivity.class, intent).setup().get();
    }

    @Test
    public void mapShowsTheShopAndHowToFindIt() {
        TakeoutMapActivity activity = open("1000001");
        // Waits first for the presenter's shop and then for the bottom sheet to become visible,
        // since both arrive only after the StubServer response.
        NeoShopDetailTest.await(() -> activity.presenter.getShop() != null);
        NeoShopDetailTest.await(() -> activity.findViewById(R.id.wayToFindBottomSheet).getVisibility() == View.VISIBLE);

        assertEquals("1-01 Sample-ro, Sample-gu", ((TextView) activity.findViewById(R.id.wayToFindTextView)).getText().toString());
        MapController map = activity.getMapController();
        // Expects one marker at the shop's latitude and the map centred on the shop's longitude,
        // both within 1e-6 degrees.
        assertEquals(1, map.getMarkers().size());
        assertEquals(37.501, map.getMarkers().get(0).getLatitude(), 1e-6);
        assertEquals(127.039, map.getMap().getLongitude(), 1e-6);
    }

    @Test
    public void unknownShopShowsTheRetryView() {
        // StubServer has no shop 42, so loading must fail.
        TakeoutMapActivity activity = open("42");

        NeoShopDetailTest.await(() -> activity.findViewById(R.id.loadingFailView).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.loadingFailView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.wayToFindBottomSheet).getVisibility());
    }

    @Test
    public void routeIsShownOnlyWithinThreeKilometres() {
        TakeoutMapActivity activity = open("1000001");
        Coordinate shop = new Coordinate(37.501, 127.039);

        // Only latitude differs between the two points. A degree of latitude is about 111 km, so
        // 0.019 degrees is about 2.1 km and 0.029 degrees about 3.2 km, either side of the
        // three-kilometre limit the test name states.
        assertTrue(activity.isWithinRange(shop, new Coordinate(37.520, 127.039)));   // about 2.1 km
        assertFalse(activity.isWithinRange(shop, new Coordinate(37.530, 127.039)));  // about 3.2 km
    }
}
