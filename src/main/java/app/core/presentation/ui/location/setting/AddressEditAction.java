/*
 * Sends an empty keyword to the setting fragment's host through onSearchKeyword, so the search
 * screen opens with nothing typed in yet.
 */
package app.core.presentation.ui.location.setting;

import com.privalio.presentation.ui.location.setting.AddressSettingFragment;

/** Opens the search screen, where an address to keep is found. */
public class AddressEditAction implements Runnable {

    private final AddressSettingFragment fragment;

    public AddressEditAction(AddressSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.host.onSearchKeyword("");
    }
}
