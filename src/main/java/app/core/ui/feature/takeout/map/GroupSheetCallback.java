/*
 * Keeps the group sheet and the presenter in step: dragging the sheet out of view ends the
 * selection through the presenter, and settling at full or half height updates the header text.
 */
package app.core.ui.feature.takeout.map;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** The sheet of shops at one spot: dragged away it closes the selection; else its header follows the state. */
public class GroupSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final TakeoutShopsMapFragment fragment;

    public GroupSheetCallback(TakeoutShopsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.presenter.closeSelection();
        } else if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            fragment.updateSelectionHeaderDescription(newState == BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Slide progress is not used; the settled states above are enough.
     */
    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
