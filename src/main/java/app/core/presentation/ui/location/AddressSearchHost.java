/*
 * Its default methods route the screens' callbacks to the four abstract ones, so an implementing
 * activity writes only those four and may override onReloadRequested.
 */
package app.core.presentation.ui.location;

import app.core.domain.address.AddressModel;

/**
 * The activity that hosts the address setting, search and map screens (LocationActivity): the
 * screens hand it what the user chose, and it moves between them.
 */
public interface AddressSearchHost {

    /** Opens the search screen for [query]. */
    void showAddressSearch(String query);

    /** Opens the map screen on [addressModel]; [isByMyAddress]: it was found from the phone's location. */
    void showAddressMap(AddressModel addressModel, boolean isByMyAddress);

    /** True when the caller should stop (GPS is off and the way to its settings was offered). */
    boolean showGpsSettingDialogIfNeeded();

    /** Runs [onPermissionGranted] once the location permission is held. */
    void runWithLocationPermission(Runnable onPermissionGranted);

    /**
     * The keyword goes straight to the search screen; nothing here trims or checks it.
     */
    default void onSearchKeyword(String keyword) {
        showAddressSearch(keyword);
    }

    /**
     * selectOption is passed on as isByMyAddress.
     */
    default void onAddressSelected(AddressModel address, boolean selectOption) {
        showAddressMap(address, selectOption);
    }

    /** The list of addresses was loaded again. */
    default void onReloadRequested() {
    }

    /**
     * Only forwards to runWithLocationPermission.
     */
    default void onRequestPermission(Runnable onPermissionGranted) {
        runWithLocationPermission(onPermissionGranted);
    }
}
