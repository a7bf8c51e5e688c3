/*
 * Runs after the address list lays out. It shows the header divider when the list can scroll in
 * either direction, because rows then pass under the header, and hides it when everything fits.
 */
package app.core.presentation.ui.location.setting;

import com.privalio.presentation.ui.location.setting.AddressSettingFragment;

/** After the list's layout: a divider under the header while the list can scroll under it. */
public class AddressListLayoutRunnable implements Runnable {

    private final AddressSettingFragment fragment;

    public AddressListLayoutRunnable(AddressSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Direction 1 means down and -1 means up. Either one being true means the rows are taller
        // than the list.
        if (fragment.addressRecyclerView.canScrollVertically(1) || fragment.addressRecyclerView.canScrollVertically(-1)) {
            fragment.showHeaderDivider();
        } else {
            fragment.hideHeaderDivider();
        }
    }
}
