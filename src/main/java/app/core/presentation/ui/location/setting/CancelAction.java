/*
 * Has the setting presenter dispose every lookup it tracks and hide the progress indicator when
 * run. It does nothing while the fragment's presenter is null.
 */
package app.core.presentation.ui.location.setting;

import com.privalio.presentation.ui.location.setting.AddressSettingFragment;

/** Stops the address lookups under way. */
public class CancelAction implements Runnable {

    private final AddressSettingFragment fragment;

    public CancelAction(AddressSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.presenter != null) {
            fragment.presenter.cancel();
        }
    }
}
