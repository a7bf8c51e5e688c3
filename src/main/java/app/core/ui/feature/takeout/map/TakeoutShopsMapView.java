/*
 * The calls ShopsMapPresenter makes on its screen; every method is a command from presenter to
 * view except calculateDistance, whose result becomes each loaded shop's distance.
 */
package app.core.ui.feature.takeout.map;

import com.privalio.presentation.base.mvp.BaseView;
import com.privalio.presentation.model.ListItem;

import java.util.List;

import app.core.presentation.takeout.map.common.TakeoutShopCluster;
import app.core.util.Tuple;

/** The takeout shops map (TakeoutShopsMapFragment) as its presenter drives it. */
public interface TakeoutShopsMapView extends BaseView {

    void showLoading();

    void hideLoading();

    void showLoadingFail();

    void hideLoadingFail();

    void showEmptyShopList();

    void hideEmptyShopList();

    void showOfflineSnackbar();

    void hideOfflineSnackbar();

    /** The shops' markers, a marker for each spot. */
    void showShopClusters(List<TakeoutShopCluster> clusters);

    void clearShopClusters();

    /**
     * Repaints the markers whose cluster is at exactly this coordinate; selectShopMarkers takes
     * the same exact coordinate, which the presenter reads from the clicked cluster.
     */
    void refreshShopMarkers(double latitude, double longitude);

    void selectShopMarkers(double latitude, double longitude);

    void clearShopMarkerSelection();

    void selectShop(long shopNo);

    void showSingleSelection(List<ListItem> items);

    void showGroupSelection(List<ListItem> items);

    void hideSelectionSheets();

    /**
     * setTriggerItems only fills the trigger sheet; after each non-empty load the presenter
     * follows it with showTriggerBottomSheet.
     */
    void setTriggerItems(List<ListItem> items);

    void showTriggerItems(List<ListItem> items);

    void showTriggerBottomSheet();

    void hideTriggerBottomSheet();

    void expandTriggerSheet();

    void collapseTriggerSheet();

    void showMapView();

    void resetShopListScroll();

    /**
     * The presenter always passes animate false, jumping to each new place at DEFAULT_ZOOM.
     */
    void moveMapCamera(double latitude, double longitude, double zoom, boolean animate);

    /** Shows the box from the north-east corner to the south-west one. */
    void fitMapBounds(Tuple<Double, Double> northEast, Tuple<Double, Double> southWest);

    void updateMapZoom(double zoom);

    void updateMinZoom(double zoom);

    void updateMaxZoom(double zoom);

    /**
     * The presenter passes its place first and the shop second.
     */
    float calculateDistance(double latitude1, double longitude1, double latitude2, double longitude2);

    void setDeviceLocationSelected(boolean selected);

    void setCurrentLocationSelected(boolean selected);

    /**
     * The permission guide comes when the phone's location is null; the settings guide when a
     * coordinate is null or invalid at load time.
     */
    void showLocationPermissionGuide();

    void showLocationSettingsGuide();

    void showEventPopup();

    void applyWindowInsets();

    /**
     * The first pair is the loaded place, the second the member's position, which in device mode
     * is that same place.
     */
    void openFilterShopList(String title, List<String> filters, double latitude, double longitude,
                            double userLatitude, double userLongitude, boolean deviceLocationSelected);

    void openQrScanner();
}
