/*
 * Starts the current-location lookup through two gates. The host first obtains the location
 * permission; then, inside that callback, the lookup runs only if no GPS dialog had to be shown
 * and a presenter exists.
 */
package app.core.presentation.ui.location.setting;

import com.privalio.presentation.ui.location.setting.AddressSettingFragment;

/** Finds the phone's position, once the permission is held and GPS is on. */
public class LoadAddressAction implements Runnable {

    private final AddressSettingFragment fragment;

    public LoadAddressAction(AddressSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.host.runWithLocationPermission(() -> {
            // The presenter is read when the callback runs rather than when the action runs, so a
            // presenter that is gone by then is skipped.
            if (!fragment.host.showGpsSettingDialogIfNeeded() && fragment.presenter != null) {
                fragment.presenter.loadCurrentLocation();
            }
        });
    }
}
