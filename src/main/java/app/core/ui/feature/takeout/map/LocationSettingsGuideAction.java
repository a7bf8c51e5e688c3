/*
 * Shows a dialog saying location is off and, on confirmation, opens the system's location source
 * settings.
 */
package app.core.ui.feature.takeout.map;

import android.app.Activity;

import com.renrinex.R;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** No place known: asks to turn on the location (the system settings). */
public class LocationSettingsGuideAction implements BaseFragment.ActivityAction {
    public final TakeoutShopsMapFragment fragment;

    public LocationSettingsGuideAction(TakeoutShopsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run(Activity activity) {
        // Built on the activity passed in, so it needs a live activity; OK starts the settings
        // screen, Cancel only closes the dialog, and nothing here re-reads the location
        // afterwards.
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setMessage(R.string.takeout_location_settings_guide)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivity(
                        new android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
