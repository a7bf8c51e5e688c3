/*
 * Robolectric checks for TakeoutShopsActivity opened from the home's takeout link. setUp saves an
 * address, so the map fragment's presenter loads the shops around it. The first test follows the
 * markers, the list toggle, a marker tap, and a category tag into
 * BaeminorderFilterShopListActivity. The second clears the address and grants a location, so the
 * settings guide shows and the "My position" tap loads shops near the phone. waitUntil keeps
 * draining the main looper while these loads finish.
 */
package com.privalio.presentation.ui.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.privalio.domain.usecase.SaveAddressUseCase;
import com.privalio.presentation.ui.takeout.filter.BaeminorderFilterShopListActivity;
import core.app.presentation.ui.home.HomeFragment;
import com.privalio.presentation.ui.takeout.filter.BaeminorderFilterShopListFragment;
import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;
import com.privalio.presentation.ui.takeout.trigger.BaeminorderTagAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.feature.ui.popup.scene.PopupScene;
import stubs.server.StubServer;

/**
 * The takeout map opened by its link (the home's takeout tab): the stand-in's takeout shops within 3 km of the
 * address set, a marker a spot, listed by the map/list button; a category tag opens the list of
 * that category's shops.
 */
@RunWith(RobolectricTestRunner.class)
public class TakeoutShopsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        // Saves an address as JSON with latitude 37.501 and longitude 127.039. commit writes
        // synchronously, so the address is in place before the activity is created.
        app.getSharedPreferences(SaveAddressUseCase.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SaveAddressUseCase.KEY_ADDRESS, "{\"loc_pnt_lat\":37.501,\"loc_pnt_lng\":127.039}").commit();
    }

    /**
     * Idles before each sleep, up to 200 rounds of 25 ms, and once more after the loop, so work
     * posted by the last delivered result has run. It returns quietly on timeout.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays the list out at 480x2000 and reads shopNameTextView from each attached child. Only rows
     * that fit in those 2000 px are returned, in screen order.
     */
    private static List<String> names(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(com.renrinex.R.id.shopNameTextView)).getText().toString());
        }
        return names;
    }

    @Test
    public void theLinkShowsTheShopsNearTheAddressAndATagListsItsCategory() throws Exception {
        // Setting the package limits resolution to this app's own manifest entries.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(HomeFragment.TAKEOUT_LINK)).setPackage(app.getPackageName());
        ResolveInfo screen = app.getPackageManager().resolveActivity(link, 0);
        // Confirms that the manifest routes the takeout link to TakeoutShopsActivity.
        assertEquals(TakeoutShopsActivity.class.getName(), screen.activityInfo.name);

        TakeoutShopsActivity activity = Robolectric.buildActivity(TakeoutShopsActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TakeoutShopsMapFragment map = (TakeoutShopsMapFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TakeoutShopsMapFragment.TAG);
        assertNotNull(map);
        waitUntil(() -> !map.presenter.getShops().isEmpty());
        // Reading this popup intent consumes it, so the later getNextStartedActivity call returns
        // the filter list's intent instead.
        assertEquals(PopupScene.Takeout.INSTANCE, shadowOf(activity).getNextStartedActivity().getSerializableExtra("popup_scene"));   // the scene's event popup

        // a marker a spot on the map, the shops in the list nearest first
        assertEquals(4, map.naverMap.getMarkers().size());
        // The toggle switches the map to its list, which is then read in order.
        map.viewTypeToggleImagebutton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Golden Chicken", "Seoul Pizza", "Noodle House", "Han River Jokbal"), names(map.beaminorderShopsRecyclerView));

        // a marker's tap shows its shop in the sheet
        map.presenter.closeShopList();
        // Marker index 1 is the one for Seoul Pizza, which the single-selection sheet must then
        // show alone.
        map.naverMap.getMarkers().get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, map.baeminorderSelectionSingleBottomSheet.getVisibility());
        assertEquals(Arrays.asList("Seoul Pizza"), names(map.baeminorderSelectionSingleRecyclerView));

        // the trigger sheet's "Pizza" tag opens the list of the pizza shops around the address
        RecyclerView trigger = map.takeoutShopsTriggerRecyclerView;
        // The trigger sheet must be laid out before its first child, the row holding the tag list,
        // exists.
        trigger.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        trigger.layout(0, 0, 480, 800);
        RecyclerView tags = trigger.getChildAt(0).findViewById(com.renrinex.R.id.recyclerView);
        BaeminorderTagAdapter tagAdapter = (BaeminorderTagAdapter) tags.getAdapter();
        // Creating and binding a holder at position 1 directly means the tag does not need to be
        // visible on screen; view type 0 is passed to createViewHolder.
        BaeminorderTagAdapter.ViewHolder pizza = (BaeminorderTagAdapter.ViewHolder) tagAdapter.createViewHolder(tags, 0);
        tagAdapter.bindViewHolder(pizza, 1);
        assertEquals("Pizza", pizza.textView.getText().toString());
        pizza.textView.performClick();
        Intent filter = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaeminorderFilterShopListActivity.class.getName(), filter.getComponent().getClassName());
        // The FILTERS extra carries only the tapped tag's text.
        assertEquals(Arrays.asList("Pizza"), filter.getStringArrayListExtra("FILTERS"));

        // Builds the filter list screen from the captured intent, as the system would start it.
        BaeminorderFilterShopListActivity list = Robolectric.buildActivity(BaeminorderFilterShopListActivity.class, filter).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BaeminorderFilterShopListFragment page = (BaeminorderFilterShopListFragment) list.getSupportFragmentManager()
                .findFragmentById(com.renrinex.R.id.privalio_order_filter_shop_list_container);
        waitUntil(() -> !page.presenter.getShops().isEmpty());
        assertEquals(Arrays.asList("Seoul Pizza"), names(page.recyclerView));
        // The toolbar title must show the tag that opened the list.
        assertEquals("Pizza", page.toolbar.getTitleTextView().getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** No address set: the map asks to turn location on; the returning user (location allowed) taps "My position": the shops near the phone. */
    @Test
    public void withoutAnAddressTheMapAsksForLocationAndMyPositionShowsTheShopsNearThePhone() throws Exception {
        // Clears the saved address, so the map has no place to load around at start.
        app.getSharedPreferences(SaveAddressUseCase.PREFS, Context.MODE_PRIVATE).edit().clear().commit();
        android.location.Location here = new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER);
        here.setLatitude(37.5006);
        here.setLongitude(127.0364);
        org.robolectric.shadows.ShadowLocationManager phone = shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // Enables the network provider, sets a last known location near the saved address used in
        // the other test, and grants fine location, so a later location request can succeed.
        phone.setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        phone.setLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER, here);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // setClass makes the intent explicit, so no manifest resolution is needed.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(HomeFragment.TAKEOUT_LINK)).setClass(app, TakeoutShopsActivity.class);

        TakeoutShopsActivity activity = Robolectric.buildActivity(TakeoutShopsActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TakeoutShopsMapFragment map = (TakeoutShopsMapFragment) activity.getSupportFragmentManager().findFragmentByTag(TakeoutShopsMapFragment.TAG);
        android.app.Dialog guide = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // With no address, the newest dialog must be the location settings guide, and no shops are
        // loaded yet.
        assertTrue(guide.isShowing() && map.presenter.getShops().isEmpty());   // the location settings guide

        guide.dismiss();
        // Tapping "My position" uses the phone's last known location as the place to load around.
        map.deviceLocationTextView.performClick();
        waitUntil(() -> !map.presenter.getShops().isEmpty());
        assertTrue(map.naverMap.getMarkers().size() > 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
