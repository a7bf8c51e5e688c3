/*
 * Calls the setting presenter's onShown, which repeats the load that start performs: show
 * progress, fetch saved addresses, then rebuild the recent and saved rows.
 */
package app.core.presentation.ui.location.setting;

import com.privalio.presentation.ui.location.setting.AddressSettingFragment;

/** Loads the address list again. */
public class ReloadAddressAction implements Runnable {

    private final AddressSettingFragment fragment;

    public ReloadAddressAction(AddressSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.presenter.onShown();
    }
}
