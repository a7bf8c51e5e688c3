/*
 * Starts the system request for the fine and coarse location permissions from the map fragment.
 */
package app.core.ui.feature.takeout.map;

import android.app.Activity;

import com.renrinex.R;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** Asks for the location permission (the answer comes to the fragment, request 15). */
public class LocationPermissionGuideAction implements BaseFragment.ActivityAction {
    public final TakeoutShopsMapFragment fragment;

    public LocationPermissionGuideAction(TakeoutShopsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run(Activity activity) {
        // Asked through the fragment, not the activity, so the answer arrives in the fragment's
        // own result callback with the shared request code; the activity argument goes unused.
        fragment.requestPermissions(MapFragmentHelper.PERMISSIONS, MapFragmentHelper.REQUEST_LOCATION);
    }
}
