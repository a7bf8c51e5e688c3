/*
 * Starts the system location-source settings screen from the given activity, whichever button
 * index the dialog passes.
 */
package core.app.presentation.ui.location;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** The GPS dialog's "settings" button: opens the phone's location settings. */
public class OpenGpsSettingListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    public OpenGpsSettingListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Without a matching settings activity, startActivity throws
            // ActivityNotFoundException, and the tap then ends quietly instead of crashing the
            // app.
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } catch (ActivityNotFoundException ignored) {
            // no settings screen on this phone
        }
    }
}
