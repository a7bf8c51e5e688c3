/*
 * Sets the view-type toggle's label and accessibility description to the list option while the map
 * is shown.
 */
package app.core.ui.feature.takeout.map;

import android.app.Activity;

import com.renrinex.R;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** The map shown: the toggle offers the list. */
public class MapViewModeAction implements BaseFragment.ActivityAction {
    public final TakeoutShopsMapFragment fragment;

    public MapViewModeAction(TakeoutShopsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run(Activity activity) {
        fragment.viewTypeTextView.setText(R.string.baeminorder_view_type_list);
        // The description matches the label so screen readers announce the same option; resolving
        // it needs the activity.
        fragment.viewTypeToggleImagebutton.setContentDescription(activity.getString(R.string.baeminorder_view_type_list));
    }
}
