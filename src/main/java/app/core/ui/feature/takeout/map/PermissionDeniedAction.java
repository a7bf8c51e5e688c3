/*
 * Shows a long toast telling the user where to grant location after it was refused for good.
 */
package app.core.ui.feature.takeout.map;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.renrinex.R;
import com.privalio.presentation.base.BaseFragment;

/** The location permission refused for good: where to give it. */
public enum PermissionDeniedAction implements BaseFragment.ActivityAction {
    /**
     * One stateless instance; only the activity passed to run is used.
     */
    INSTANCE;

    @Override
    public void run(Activity activity) {
        Toast.makeText(activity, R.string.takeout_location_permission_denied, Toast.LENGTH_LONG).show();
    }
}
