/*
 * Asks the host to offer the GPS settings dialog when run. Only when no dialog was needed does the
 * search presenter look up the address at the phone's position.
 */
package app.core.presentation.ui.location.search;

import com.privalio.presentation.ui.location.search.AddressSearchFragment;

/** Finds the phone's position once GPS is on. */
public class LoadLocationAction implements Runnable {

    private final AddressSearchFragment fragment;

    public LoadLocationAction(AddressSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A true answer means the dialog is showing, so no lookup starts on this run.
        if (!fragment.host.showGpsSettingDialogIfNeeded()) {
            fragment.presenter.loadCurrentLocation();
        }
    }
}
