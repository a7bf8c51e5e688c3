/*
 * Keeps the trigger header's description in step with the sheet: once the sheet settles expanded
 * the fragment is told true, once collapsed false.
 */
package app.core.ui.feature.takeout.map;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** The categories' sheet opened or closed: its header says what a tap does. */
public class TriggerSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final TakeoutShopsMapFragment fragment;

    public TriggerSheetCallback(TakeoutShopsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Dragging, settling and hidden states are skipped, so the description keeps its last
        // settled value.
        if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
            fragment.updateTriggerHeaderDescription(newState == BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
