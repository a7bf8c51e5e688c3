/*
 * TriggerAdapter calls onSelect for a tap on a whole row, and the sheet is expanded whatever item
 * was tapped.
 */
package app.core.ui.feature.takeout.map;

import com.privalio.presentation.model.ListItem;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** A row of the trigger sheet picked (not one of its tags): the sheet opens fully. */
public class TriggerSelectListener {
    public final TakeoutShopsMapFragment fragment;

    public TriggerSelectListener(TakeoutShopsMapFragment fragment) {
        this.fragment = fragment;
    }

    public void onSelect(ListItem item) {
        fragment.expandTriggerSheet();
    }
}
