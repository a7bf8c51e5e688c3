/*
 * Calls the search fragment's loadCurrentLocation when run. The run checks no permission itself
 * and relies on being started only after the permission is held.
 */
package app.core.presentation.ui.location.search;

import com.privalio.presentation.ui.location.search.AddressSearchFragment;

/** Runs once the location permission is held: finds the phone's position. */
public class PermissionAction implements Runnable {

    private final AddressSearchFragment fragment;

    public PermissionAction(AddressSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadCurrentLocation();
    }
}
