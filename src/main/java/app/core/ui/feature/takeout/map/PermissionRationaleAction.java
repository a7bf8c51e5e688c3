/*
 * Shows a long toast explaining why the map needs location after a refusal.
 */
package app.core.ui.feature.takeout.map;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.renrinex.R;
import com.privalio.presentation.base.BaseFragment;

/** The location permission refused: why the map asks for it. */
public enum PermissionRationaleAction implements BaseFragment.ActivityAction {
    /**
     * One stateless instance; only the activity passed to run is used.
     */
    INSTANCE;

    @Override
    public void run(Activity activity) {
        Toast.makeText(activity, R.string.takeout_location_permission_rationale, Toast.LENGTH_LONG).show();
    }
}
