/*
 * Click handler for the current-location button. It passes the tap to the setting presenter, which
 * in turn only asks its view to start loadCurrentLocation.
 */
package app.core.presentation.ui.location.setting;

import android.view.View;

import com.privalio.presentation.ui.location.setting.AddressSettingFragment;

/** The "current location" button of the setting screen. */
public class CurrentLocationClickListener implements View.OnClickListener {

    private final AddressSettingFragment fragment;

    public CurrentLocationClickListener(AddressSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.onCurrentLocationClicked();
    }
}
