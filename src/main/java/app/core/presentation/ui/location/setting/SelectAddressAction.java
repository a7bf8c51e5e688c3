/*
 * Calls the setting fragment's loadCurrentLocation when run, so the fragment's own path decides
 * how the position is found, not the presenter directly.
 */
package app.core.presentation.ui.location.setting;

import com.privalio.presentation.ui.location.setting.AddressSettingFragment;

/** Starts from the phone's current position. */
public class SelectAddressAction implements Runnable {

    private final AddressSettingFragment fragment;

    public SelectAddressAction(AddressSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadCurrentLocation();
    }
}
