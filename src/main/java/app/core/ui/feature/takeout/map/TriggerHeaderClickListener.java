/*
 * Toggles the trigger sheet on header taps; IntervalClickListener calls onIntervalClick, and the
 * one-argument constructor passes an interval of 0.
 */
package app.core.ui.feature.takeout.map;

import android.view.View;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;
import com.privalio.util.IntervalClickListener;

/** The trigger sheet's header: opens or closes the sheet of categories. */
public class TriggerHeaderClickListener extends IntervalClickListener {
    public final TakeoutShopsMapFragment fragment;

    public TriggerHeaderClickListener(TakeoutShopsMapFragment fragment) {
        this(fragment, 0);
    }

    public TriggerHeaderClickListener(TakeoutShopsMapFragment fragment, int intervalMillis) {
        super(intervalMillis);
        this.fragment = fragment;
    }

    @Override
    protected void onIntervalClick(View v) {
        // A sheet state of 3 is collapsed by this tap; any other state, hidden or dragging
        // included, is expanded.
        if (fragment.baeminorderTriggerBottomSheetBehavior.getState() == 3) {
            fragment.collapseTriggerSheet();
        } else {
            fragment.expandTriggerSheet();
        }
    }
}
