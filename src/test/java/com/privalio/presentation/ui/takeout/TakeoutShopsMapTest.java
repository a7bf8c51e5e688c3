/*
 * Checks ShopsMapPresenter and FilterShopPresenter without any screen. Each presenter gets a view
 * built as a dynamic Proxy that appends every called method's name to calls and its arguments to
 * args. Most loads go through ApiClient to StubServer and may finish on another thread. waitFor
 * therefore polls the recorded names, and every read of the two lists synchronizes on calls. Other
 * checks pass a lambda as TakeoutShopsApi to force a failure or a load that never finishes, or
 * call ShopClusters directly.
 */
package com.privalio.presentation.ui.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privalio.data.network.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.core.data.location.Coordinate;
import app.core.presentation.map.GeoUtils;
import app.core.presentation.takeout.map.common.TakeoutShopCluster;
import app.core.presentation.takeout.map.common.TakeoutShopMarkerItem;
import app.core.ui.feature.takeout.map.ShopClusters;
import app.core.ui.feature.takeout.map.ShopsMapPresenter;
import app.core.ui.feature.takeout.map.TakeoutShopsApi;
import app.core.ui.feature.takeout.map.TakeoutShopsMapView;
import app.main.ui.feature.home.shop.list.event.ShopSelectEvent;
import app.main.ui.feature.takeout.filter.FilterShopPresenter;
import app.main.ui.feature.takeout.filter.FilterShopView;
import app.main.ui.feature.takeout.filter.FilterShopsApi;
import core.app.ui.feature.takeout.trigger.FilterItem;
import core.app.ui.feature.takeout.trigger.TagItem;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import stubs.server.StubServer;

/**
 * The takeout shops map's presenter (TakeoutShopsMapFragment's; the screen is in
 * TakeoutShopsActivityTest) against the stand-in: the takeout shops near a place.
 */
@RunWith(RobolectricTestRunner.class)
public class TakeoutShopsMapTest {

    /**
     * The same place the activity tests save as the address, so the same shops are in range.
     */
    private static final Coordinate SAMPLE_PLACE = new Coordinate(37.501, 127.039);

    private StubServer server;
    /**
     * calls and args run in parallel: args at index i holds the arguments of calls at index i.
     * Both are guarded by the lock on calls.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();
    /**
     * Answers calculateDistance with GeoUtils.distance of its four doubles, so the presenter gets
     * real distances to sort by. Every other method returns null, which works for void methods; a
     * Proxy returning null for a primitive return type throws NullPointerException.
     */
    private final TakeoutShopsMapView view = (TakeoutShopsMapView) Proxy.newProxyInstance(
            TakeoutShopsMapView.class.getClassLoader(), new Class<?>[]{TakeoutShopsMapView.class}, (proxy, method, a) -> {
                synchronized (calls) {
                    calls.add(method.getName());
                    args.add(a);
                }
                return method.getName().equals("calculateDistance")
                        ? GeoUtils.distance((double) a[0], (double) a[1], (double) a[2], (double) a[3]) : null;
            });

    /**
     * A single Boolean argument is appended to the recorded name, so showEmptyView(true) can be
     * waited on separately from showEmptyView(false).
     */
    private final FilterShopView filterView = (FilterShopView) Proxy.newProxyInstance(
            FilterShopView.class.getClassLoader(), new Class<?>[]{FilterShopView.class}, (proxy, method, a) -> {
                synchronized (calls) {
                    calls.add(method.getName() + (a != null && a.length == 1 && a[0] instanceof Boolean ? "(" + a[0] + ")" : ""));
                    args.add(a);
                }
                return null;
            });

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // start() hands back the shared StubServer, and reset clears its recorded requests before
        // each test.
        server.reset();
    }

    private ShopsMapPresenter presenter(TakeoutShopsApi api, Coordinate address) {
        // The address supplier always returns the given coordinate, and the second supplier
        // returns null. The trampoline scheduler runs scheduled work on the calling thread.
        return new ShopsMapPresenter(view, api, () -> address, () -> null, Schedulers.trampoline());
    }

    /**
     * Waits up to 400 rounds of 25 ms, about 10 s, and returns quietly on timeout.
     */
    private void waitFor(String call) throws InterruptedException {
        for (int i = 0; i < 400 && !called(call); i++) {
            Thread.sleep(25);
        }
    }

    private boolean called(String call) {
        synchronized (calls) {
            return calls.contains(call);
        }
    }

    @SuppressWarnings("unchecked")
    private List<TakeoutShopCluster> shownClusters() {
        synchronized (calls) {
            // indexOf gives the first showShopClusters call; if there was none, get(-1) throws
            // IndexOutOfBoundsException.
            return (List<TakeoutShopCluster>) args.get(calls.indexOf("showShopClusters"))[0];
        }
    }

    @Test
    public void theTakeoutShopsNearTheAddressShowOnTheMapNearestFirst() throws Exception {
        ShopsMapPresenter presenter = presenter(ApiClient.create(TakeoutShopsApi.class), SAMPLE_PLACE);

        presenter.onMapInitialized();
        waitFor("showTriggerBottomSheet");   // the load's last call: the clusters, bounds and trigger items are in by then

        // The first request recorded for the shops path must carry the place as its lat and lng
        // parameters.
        StubServer.Request request = server.requests("v1/takeout/shops").get(0);
        assertEquals("37.501", request.param("lat"));
        assertEquals("127.039", request.param("lng"));
        // Cluster names in the order the view received them, which must be nearest first.
        List<String> names = shownClusters().stream().map(c -> c.name).collect(Collectors.toList());
        // within 3 km and takeout: not Seoul Pizza Gangnam (no takeout), Night Chicken and Busan Fish Cake (far)
        assertEquals(Arrays.asList("Golden Chicken", "Seoul Pizza", "Noodle House", "Han River Jokbal"), names);
        // Index 1 is Seoul Pizza in that order, so its category must be Pizza.
        assertEquals("Pizza", presenter.getShops().get(1).category);
        assertTrue(called("fitMapBounds"));
        assertTrue(called("hideEmptyShopList"));
        assertFalse(called("showLoadingFail"));

        // the trigger sheet's tags are the categories found; a tag opens the list of its shops around the place
        List<TagItem> tags;
        synchronized (calls) {
            // Reads the tags of the first FilterItem passed to setTriggerItems.
            tags = ((FilterItem) ((List<?>) args.get(calls.indexOf("setTriggerItems"))[0]).get(0)).tags;
        }
        assertEquals(Arrays.asList("Chicken", "Pizza", "Chinese", "Jokbal"), tags.stream().map(t -> t.text).collect(Collectors.toList()));
        // tags.get(1) is "Pizza" according to the list just asserted.
        presenter.onTagClicked(tags.get(1));
        synchronized (calls) {
            Object[] open = args.get(calls.indexOf("openFilterShopList"));
            // The arguments expected are the title, the filters, the sample place twice, and
            // false. This matches the shape of FilterShopPresenter.Args.
            assertEquals(Arrays.asList("Pizza", Arrays.asList("Pizza"), 37.501, 127.039, 37.501, 127.039, false), Arrays.asList(open));
        }
    }

    @Test
    public void noTakeoutShopNearbyShowsTheEmptyList() throws Exception {
        // A place far from every shop in StubServer's data, so the load returns nothing.
        presenter(ApiClient.create(TakeoutShopsApi.class), new Coordinate(33.2, 126.3)).onMapInitialized();
        waitFor("showEmptyShopList");

        assertTrue(called("showEmptyShopList"));
        assertFalse(called("showShopClusters"));
    }

    @Test
    public void noPlaceKnownAsksForTheLocationSettingsWithoutALoad() {
        // A 0,0 coordinate counts as no known place here. The guide shows at once, and no request
        // is sent, so nothing is waited for.
        presenter(ApiClient.create(TakeoutShopsApi.class), new Coordinate(0, 0)).onMapInitialized();

        assertTrue(called("showLocationSettingsGuide"));
        assertTrue(server.requests("v1/takeout/shops").isEmpty());
    }

    @Test
    public void aFailedLoadShowsTheRetryViewAndRetryLoadsAgain() {
        // An array so the lambda can increment the count.
        int[] asked = {0};
        // Every call fails with an IOException. The failure reaches the view before the next line
        // is checked, so no wait is needed.
        ShopsMapPresenter presenter = presenter((lat, lng, distance) -> {
            asked[0]++;
            return Single.error(new IOException("offline"));
        }, SAMPLE_PLACE);

        presenter.onMapInitialized();
        assertTrue(called("showLoadingFail"));

        presenter.onRetryClicked();
        // One call from onMapInitialized and one from the retry.
        assertEquals(2, asked[0]);
    }

    @Test
    public void shopsAtOneSpotShareAMarkerAndPickingItShowsThemAll() {
        // a and b are 0.0001 degree apart in each axis, roughly 14 m at this latitude. c is 0.01
        // degree north of a, about 1.1 km away.
        TakeoutShopMarkerItem a = new TakeoutShopMarkerItem(1, "A", "Pizza", 37.5000, 127.0000, 10, 0, 0);
        TakeoutShopMarkerItem b = new TakeoutShopMarkerItem(2, "B", "Cafe", 37.5001, 127.0001, 20, 0, 0);
        TakeoutShopMarkerItem c = new TakeoutShopMarkerItem(3, "C", "Cafe", 37.5100, 127.0000, 5, 0, 0);

        // a and b fall within ShopClusters.SPOT_METERS of each other and share a cluster; c stands
        // alone.
        List<TakeoutShopCluster> clusters = ShopClusters.of(Arrays.asList(a, b, c), ShopClusters.SPOT_METERS);

        assertEquals(2, clusters.size());
        assertEquals("C", clusters.get(0).name);
        assertEquals(Arrays.asList(a, b), clusters.get(1).items);

        // Single.never keeps the load from finishing, so only the cluster clicks produce view
        // calls.
        ShopsMapPresenter presenter = presenter((lat, lng, distance) -> Single.never(), SAMPLE_PLACE);
        // The two-shop cluster should open the group selection, and the one-shop cluster the
        // single selection.
        presenter.onClusterClicked(clusters.get(1));
        assertTrue(called("showGroupSelection"));
        presenter.onClusterClicked(clusters.get(0));
        assertTrue(called("showSingleSelection"));
    }

    /**
     * The Args order is title, filters, the map place's latitude and longitude, the member's
     * latitude and longitude, and a flag that is true here.
     */
    private FilterShopPresenter filterPresenter(String... filters) {
        // the map's place is the sample place, the member stands at Seoul Pizza and picked the phone's location
        return new FilterShopPresenter(filterView, ApiClient.create(FilterShopsApi.class), new FilterShopPresenter.Args(
                "Chicken and pizza", Arrays.asList(filters), 37.501, 127.039, 37.503, 127.042, true), Schedulers.trampoline());
    }

    @Test
    public void theFilterListShowsThePickedCategoriesNearestTheMemberFirst() throws Exception {
        FilterShopPresenter presenter = filterPresenter("Chicken", "Pizza");

        presenter.loadShops();
        waitFor("setShops");

        // The picked filters are sent as one comma-joined parameter with no spaces.
        assertEquals("Chicken,Pizza", server.requests("v1/takeout/shops").get(0).param("filters"));
        List<String> names = presenter.getShops().stream().map(shop -> shop.name).collect(Collectors.toList());
        // Seoul Pizza comes first here, while the map put Golden Chicken first. This list is
        // ordered by distance from the member's position at 37.503, 127.042, not from the map
        // place.
        assertEquals(Arrays.asList("Seoul Pizza", "Golden Chicken"), names);
        presenter.onShopClicked(presenter.getShops().get(1));
        synchronized (calls) {
            // Index 1 is Golden Chicken, whose select event must carry shop id 1000001.
            assertEquals(1000001L, ((ShopSelectEvent) args.get(calls.indexOf("openShopDetail"))[0]).shopId);
        }
    }

    @Test
    public void anUnknownFilterIsRefusedWithTheErrorText() throws Exception {
        // "Pasta" is not a known category, so the presenter must show the empty view with the
        // error text.
        filterPresenter("Pasta").loadShops();
        waitFor("showEmptyView(true)");

        assertTrue(called("showEmptyView(true)"));
        // The refusal must not be treated as a load failure.
        assertFalse(called("showLoadFailure"));
    }
}
