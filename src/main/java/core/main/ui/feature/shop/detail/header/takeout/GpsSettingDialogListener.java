/*
 * Ignores both the dialog and the pressed button's index and always starts the system
 * location-source settings, so it belongs only on the button meant to open them.
 */
package core.main.ui.feature.shop.detail.header.takeout;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** "Go to settings" of the location dialog: opens the system's location settings. */
public class GpsSettingDialogListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    public GpsSettingDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
