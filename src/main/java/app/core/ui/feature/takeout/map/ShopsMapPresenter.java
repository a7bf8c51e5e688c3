/*
 * Every way of choosing a place funnels into loadAround, which rejects a null or invalid
 * coordinate, records place and mode, resets the view and replaces any request in flight. The
 * answer reaches onShops on mainScheduler, which rebuilds the shops, groups them into clusters,
 * fits the camera and offers one tag per category; any error goes to onFailed. Picking a marker
 * works through the active flag of the shared shop items, set before the view is asked to repaint.
 */
package app.core.ui.feature.takeout.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.model.ListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import app.core.data.location.Coordinate;
import app.core.presentation.takeout.map.common.TakeoutShopCluster;
import app.core.presentation.takeout.map.common.TakeoutShopMarkerItem;
import app.core.util.Tuple;
import core.app.ui.feature.takeout.trigger.FilterItem;
import core.app.ui.feature.takeout.trigger.TagItem;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/**
 * The takeout shops map: loads the takeout shops within {@link #DISTANCE} metres of the place
 * chosen (the address set, or the phone's own location once allowed), shows them as markers (one
 * for each spot) and fits the map to them; a picked marker opens the sheet of its shop or of the
 * shops at its spot. No place known asks for the location settings; a failed load shows the retry
 * view.
 */
public class ShopsMapPresenter implements BasePresenter<TakeoutShopsMapView> {

    /**
     * Sent unchanged as the distance query of every request; the three zooms give the view its
     * range, 11 to 19, and the level each camera move uses.
     */
    public static final int DISTANCE = 3000;
    public static final double DEFAULT_ZOOM = 15;
    public static final double MIN_ZOOM = 11;
    public static final double MAX_ZOOM = 19;

    private final TakeoutShopsMapView view;
    private final TakeoutShopsApi api;
    private final Supplier<Coordinate> addressLocation;
    private final Supplier<Coordinate> deviceLocation;
    private final Scheduler mainScheduler;

    /**
     * Cleared and refilled on each successful load; getShops hands out this same list, so a holder
     * sees later reloads unless it copies it.
     */
    private final List<TakeoutShopMarkerItem> shops = new ArrayList<>();
    private List<TakeoutShopCluster> clusters = Collections.emptyList();
    /**
     * Null until a valid coordinate has been loaded; until then onRetryClicked passes null to
     * loadAround, which shows the location settings guide, and onTagClicked does nothing.
     */
    private Coordinate place;
    private boolean deviceLocationSelected;
    /**
     * The last request's subscription, disposed before a new one starts and on destroy, so an
     * older answer cannot land after a newer request.
     */
    private Disposable loading;

    public ShopsMapPresenter(TakeoutShopsMapView view, TakeoutShopsApi api, Supplier<Coordinate> addressLocation,
                             Supplier<Coordinate> deviceLocation, Scheduler mainScheduler) {
        this.view = view;
        this.api = api;
        this.addressLocation = addressLocation;
        this.deviceLocation = deviceLocation;
        this.mainScheduler = mainScheduler;
    }

    public List<TakeoutShopMarkerItem> getShops() {
        return shops;
    }

    public List<TakeoutShopCluster> getClusters() {
        return clusters;
    }

    /** The map is ready: the shops around the address set, and the takeout scene's event popup. */
    public void onMapInitialized() {
        view.updateMinZoom(MIN_ZOOM);
        view.updateMaxZoom(MAX_ZOOM);
        loadAround(addressLocation.get(), false);
        view.showEventPopup();
    }

    /** The address set changed elsewhere: the shops around the new one. */
    public void onLocationChanged() {
        if (!deviceLocationSelected) {
            loadAround(addressLocation.get(), false);
        }
    }

    /** The location permission was given: the shops around the phone. */
    public void onLocationPermissionGranted() {
        loadAround(deviceLocation.get(), true);
    }

    /** The phone's location button: the shops around the phone, else the permission is asked. */
    public void onDeviceLocationClick() {
        Coordinate device = deviceLocation.get();
        // A null location asks for permission; a non-null but invalid one goes on to loadAround,
        // which shows the location settings guide instead.
        if (device == null) {
            view.showLocationPermissionGuide();
        } else {
            loadAround(device, true);
        }
    }

    /** The address button: back to the address set. */
    public void onCurrentLocationClicked() {
        loadAround(addressLocation.get(), false);
    }

    public void onRetryClicked() {
        view.hideLoadingFail();
        // Repeats the place and mode recorded by the load that failed.
        loadAround(place, deviceLocationSelected);
    }

    /** A marker was picked: its shop, or the shops at its spot, show in a sheet. */
    public void onClusterClicked(TakeoutShopCluster cluster) {
        for (TakeoutShopMarkerItem shop : shops) {
            // Exactly the clicked cluster's shops become active and all others inactive, set
            // before selectShopMarkers so the markers are repainted from the new flags.
            shop.active = cluster.items.contains(shop);
        }
        view.selectShopMarkers(cluster.latitude, cluster.longitude);
        List<ListItem> items = new ArrayList<>(cluster.items);
        // The same item list goes to either sheet; only isGroup decides which.
        if (cluster.isGroup()) {
            view.showGroupSelection(items);
        } else {
            view.showSingleSelection(items);
        }
    }

    public void closeSelection() {
        // Flags are cleared before the view drops the marker selection, so any repaint it triggers
        // sees no shop active.
        for (TakeoutShopMarkerItem shop : shops) {
            shop.active = false;
        }
        view.hideSelectionSheets();
        view.clearShopMarkerSelection();
    }

    public void closeShopList() {
        view.showMapView();
    }

    public void onShopClicked(TakeoutShopMarkerItem shop) {
        view.selectShop(shop.shopNo);
    }

    /** A trigger tag: the list of the tag's categories around the place, distances from the member. */
    public void onTagClicked(TagItem tag) {
        if (place == null) {
            return;
        }
        // In device mode place already is the phone's location; otherwise a valid phone location
        // is preferred over place. Address mode with no phone location sends place as both pairs.
        Coordinate member = deviceLocationSelected ? place : deviceOrPlace();
        view.openFilterShopList(tag.text, tag.filters, place.getLatitude(), place.getLongitude(),
                member.getLatitude(), member.getLongitude(), deviceLocationSelected);
    }

    private Coordinate deviceOrPlace() {
        Coordinate device = deviceLocation.get();
        return device != null && device.isValid() ? device : place;
    }

    /** The tags shown to the member so far (each once). */
    public final Set<String> shownTags = new LinkedHashSet<>();

    public void onTagShown(TagItem tag) {
        shownTags.add(tag.text);
    }

    public void onQrClicked() {
        view.openQrScanner();
    }

    @Override
    public void destroy() {
        if (loading != null) {
            loading.dispose();
        }
    }

    private void loadAround(Coordinate coordinate, boolean device) {
        // A rejected coordinate leaves place, mode, markers and shops as they were.
        if (coordinate == null || !coordinate.isValid()) {
            view.showLocationSettingsGuide();
            return;
        }
        // Place and mode are stored before the request, so onShops measures distances from this
        // coordinate and a retry after failure repeats it.
        place = coordinate;
        deviceLocationSelected = device;
        view.setDeviceLocationSelected(device);
        view.setCurrentLocationSelected(!device);
        view.hideSelectionSheets();
        view.showLoading();
        view.moveMapCamera(coordinate.getLatitude(), coordinate.getLongitude(), DEFAULT_ZOOM, false);
        // Only the newest request may deliver; without disposing, two answers could race and the
        // older one overwrite the markers.
        if (loading != null) {
            loading.dispose();
        }
        loading = api.getShops(coordinate.getLatitude(), coordinate.getLongitude(), DISTANCE)
                .observeOn(mainScheduler)
                .subscribe(this::onShops, error -> onFailed());
    }

    private void onShops(JsonObject answer) {
        view.hideLoading();
        view.hideLoadingFail();
        shops.clear();
        // A body without "shops" counts as no shops and shows the empty view. Shop_No, Shop_Nm,
        // Lat and Lng are read unconditionally; a missing Category becomes null, and a missing
        // Star_Pnt_Avg or Review_Cnt becomes 0.
        JsonArray rows = answer.has("shops") ? answer.getAsJsonArray("shops") : new JsonArray();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            shops.add(new TakeoutShopMarkerItem(row.get("Shop_No").getAsLong(), row.get("Shop_Nm").getAsString(),
                    row.has("Category") ? row.get("Category").getAsString() : null,
                    row.get("Lat").getAsDouble(), row.get("Lng").getAsDouble(),
                    view.calculateDistance(place.getLatitude(), place.getLongitude(), row.get("Lat").getAsDouble(), row.get("Lng").getAsDouble()),
                    row.has("Star_Pnt_Avg") ? row.get("Star_Pnt_Avg").getAsDouble() : 0,
                    row.has("Review_Cnt") ? row.get("Review_Cnt").getAsInt() : 0));
        }
        // Old markers go before the empty check, so an empty answer leaves no markers on the map.
        view.clearShopClusters();
        clusters = ShopClusters.of(shops, ShopClusters.SPOT_METERS);
        // With no shops there is nothing to fit or tag: the trigger sheet hides and the camera
        // stays where loadAround put it.
        if (shops.isEmpty()) {
            view.hideTriggerBottomSheet();
            view.showEmptyShopList();
            return;
        }
        view.hideEmptyShopList();
        view.showShopClusters(clusters);
        fitToShops();
        // One tag per distinct category in first-seen order, each filtering on its own category
        // only: shops in categories A, B, A and null give tags A and B, all in one FilterItem row.
        Set<String> categories = new LinkedHashSet<>();
        for (TakeoutShopMarkerItem shop : shops) {
            if (shop.category != null) {
                categories.add(shop.category);
            }
        }
        List<TagItem> tags = new ArrayList<>();
        for (String category : categories) {
            tags.add(new TagItem(category, Collections.singletonList(category)));
        }
        view.setTriggerItems(Collections.singletonList(new FilterItem(tags)));
        view.showTriggerBottomSheet();
    }

    /** The box holding the place and every shop. */
    private void fitToShops() {
        // The box starts as the point place, so place is always inside. With place 37.50, 127.00
        // and shops at 37.52, 126.98 and 37.49, 127.03, the box runs north 37.52, south 37.49,
        // east 127.03, west 126.98.
        double north = place.getLatitude(), south = north, east = place.getLongitude(), west = east;
        for (TakeoutShopMarkerItem shop : shops) {
            north = Math.max(north, shop.latitude);
            south = Math.min(south, shop.latitude);
            east = Math.max(east, shop.longitude);
            west = Math.min(west, shop.longitude);
        }
        view.fitMapBounds(new Tuple<>(north, east), new Tuple<>(south, west));
    }

    private void onFailed() {
        view.hideLoading();
        view.showLoadingFail();
    }
}
