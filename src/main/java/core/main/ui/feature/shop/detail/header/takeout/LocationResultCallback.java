/*
 * Routes lookup results into the TakeoutMapActivity. A coordinate goes to its presenter's
 * onCurrentLocation, and a failure shows the takeout_map_no_location string through showMessage.
 * Both look up the activity's fields when called.
 */
package core.main.ui.feature.shop.detail.header.takeout;

import com.privalio.presentation.ui.shop.detail.header.privalio.TakeoutMapActivity;
import com.renrinex.R;

import app.core.data.location.Coordinate;

/** The member's position for the takeout map: shown with the shop, or a message when none was found. */
public class LocationResultCallback {

    private final TakeoutMapActivity activity;

    public LocationResultCallback(TakeoutMapActivity activity) {
        this.activity = activity;
    }

    public void onLocation(Coordinate position) {
        activity.presenter.onCurrentLocation(position);
    }

    public void onFailure() {
        activity.showMessage(activity.getString(R.string.takeout_map_no_location));
    }
}
