/*
 * Toggles the group sheet between its two open heights when its header is tapped and tells the
 * fragment which one it now has.
 */
package app.core.ui.feature.takeout.map;

import android.view.View;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;
import com.privalio.util.IntervalClickListener;

/** The header of the sheet of shops at one spot: opens it fully, or back to half. */
public class GroupHeaderClickListener extends IntervalClickListener {
    public final TakeoutShopsMapFragment fragment;

    public GroupHeaderClickListener(TakeoutShopsMapFragment fragment) {
        this(fragment, 0);
    }

    /**
     * intervalMillis is handed to IntervalClickListener; the one-argument constructor passes 0.
     */
    public GroupHeaderClickListener(TakeoutShopsMapFragment fragment, int intervalMillis) {
        super(intervalMillis);
        this.fragment = fragment;
    }

    @Override
    protected void onIntervalClick(View v) {
        // Raw state 3 switches to 6, and every other state, including 6 or a sheet mid-drag,
        // switches to 3; the description gets true only when moving to 3.
        boolean expanded = fragment.baeminorderSelectionGroupBottomSheetBehavior.getState() == 3;
        fragment.baeminorderSelectionGroupBottomSheetBehavior.setState(expanded ? 6 : 3);
        fragment.updateSelectionHeaderDescription(!expanded);
    }
}
