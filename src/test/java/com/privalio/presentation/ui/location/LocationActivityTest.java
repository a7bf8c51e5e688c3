/*
 * Walks LocationActivity the way a shop list opens it. The test types a keyword in the setting
 * fragment, picks a result in the search fragment and confirms on the map fragment, and the
 * activity then finishes with the saved address as its result. Fragments are found by tag after
 * idling the main looper. The stub server records requests, so tests can check what was sent or
 * that nothing was. Other tests cover a blank keyword, a search with no match, and leaving without
 * an address when the caller asked for one.
 */
package com.privalio.presentation.ui.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.data.model.address.Address;
import com.privalio.domain.usecase.SaveAddressUseCase;
import com.privalio.presentation.ui.location.map.AddressMapFragment;
import com.privalio.presentation.ui.location.search.AddressSearchFragment;
import com.privalio.presentation.ui.location.setting.AddressSettingFragment;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.core.config.ResultCode;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    /**
     * Kept so tests can read the requests the stub server recorded.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
        // the delivery address is kept through ViewUtils' context: this test's application
        app.core.presentation.ui.common.view.util.ViewUtils.init(RuntimeEnvironment.getApplication());
    }

    /** Runs what the clicks posted (ButterKnife's re-enable of clicks), so the next test's clicks count. */
    @org.junit.After
    public void runPosted() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** As the shop lists open it (ShopListPagerActivity.openLocationSetting). */
    private LocationActivity open(boolean returnAddressModel) {
        // A started plain Activity acts as the caller and supplies the context for the intent.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LocationActivity.LocationArgs args = new LocationActivity.LocationArgs();
        args.mandatory = false;
        args.callerName = "ShopListPagerActivity";
        // The last test passes true here, so finishing without an address has to report that to
        // the caller.
        args.returnAddressModel = returnAddressModel;
        Intent intent = new Intent(caller, LocationActivity.class).putExtra("com.privalio.EXTRA", args);
        return Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
    }

    /**
     * Polls up to 200 times at 25 ms, then idles the main looper once more. Work posted by the
     * final round is delivered even when the condition held at once.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so pending fragment transactions run before the lookup. Returns null when no
     * fragment has the tag, which the blank-keyword test relies on.
     */
    private static <T> T fragment(LocationActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        @SuppressWarnings("unchecked") T f = (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f;
    }

    /**
     * Types the keyword and presses search, then waits until the search fragment's progress view
     * is hidden, meaning its request has come back.
     */
    private AddressSearchFragment search(LocationActivity activity, String keyword) throws InterruptedException {
        AddressSettingFragment setting = fragment(activity, AddressSettingFragment.fragmentName);
        setting.searchKeywordEditText.setText(keyword);
        setting.getView().findViewById(R.id.search_keyword_button).performClick();
        AddressSearchFragment search = fragment(activity, AddressSearchFragment.fragmentTag);
        waitFor(() -> search.progressView.getVisibility() != View.VISIBLE);
        return search;
    }

    @Test
    public void addressIsSearchedAndSet() throws Exception {
        LocationActivity activity = open(false);

        AddressSearchFragment search = search(activity, "teheran");
        RecyclerView results = search.recyclerView;
        // Measuring and laying out at 1080 by 1920 creates the row views. Without it,
        // findViewHolderForAdapterPosition(0) would have nothing to click.
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
        assertEquals(1, results.getAdapter().getItemCount());
        // The typed keyword is sent to location/address as the schvalue parameter.
        assertEquals("teheran", server.requests("location/address").get(0).param("schvalue"));
        results.findViewHolderForAdapterPosition(0).itemView.performClick();

        AddressMapFragment map = fragment(activity, AddressMapFragment.TAG);
        assertEquals("Seoul Gangnam-gu Yeoksam-dong 737", map.addressTextView.getText().toString());
        map.detailAddressEditText.setText("3F");
        map.getView().findViewById(R.id.set_address_button).performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // The caller gets RETURN_LOCATION_RESULT. SaveAddressUseCase.current then reads back the
        // chosen road address with the typed detail "3F".
        assertEquals(ResultCode.RETURN_LOCATION_RESULT.getCode(), shadowOf(activity).getResultCode());
        Address kept = SaveAddressUseCase.current(activity);
        assertEquals("Seoul Gangnam-gu Teheran-ro 152", kept.getRoadName());
        assertEquals("3F", kept.getDetailAddressName());

        // the next visit lists it among the recent addresses
        LocationActivity again = open(false);
        AddressSettingFragment setting = fragment(again, AddressSettingFragment.fragmentName);
        // Waits for the recent-address list to load before counting its rows.
        waitFor(() -> setting.progressView.getVisibility() != View.VISIBLE);
        assertEquals(2, setting.adapter.getItemCount()); // title + the address
    }

    @Test
    public void blankKeywordIsRefusedWithoutARequest() throws Exception {
        LocationActivity activity = open(false);
        AddressSettingFragment setting = fragment(activity, AddressSettingFragment.fragmentName);

        // Whitespace alone counts as blank: no search fragment is added and no request is sent.
        setting.searchKeywordEditText.setText("   ");
        setting.getView().findViewById(R.id.search_keyword_button).performClick();

        assertEquals(null, fragment(activity, AddressSearchFragment.fragmentTag));
        assertTrue(server.requests("location/address").isEmpty());
    }

    @Test
    public void unknownPlaceShowsTheEmptyResult() throws Exception {
        LocationActivity activity = open(false);

        AddressSearchFragment search = search(activity, "atlantis");

        // A keyword the stub server has no match for shows the empty-result view and leaves the
        // list empty.
        assertEquals(View.VISIBLE, search.emptySearchResultView.getVisibility());
        assertEquals(0, search.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void leavingWithoutAnAddressTellsTheCallerWhenItAskedForOne() {
        LocationActivity activity = open(true);

        // Finishing without an address, after being asked to return one, sets ACTIVITY_FINISH as
        // the result, and nothing is saved.
        activity.finish();

        assertEquals(ResultCode.ACTIVITY_FINISH.getCode(), shadowOf(activity).getResultCode());
        assertNotNull(RuntimeEnvironment.getApplication());
        assertFalse(SaveAddressUseCase.current(activity) != null);
    }
}
