/*
 * Watches the list sheet and tells the presenter to close the list once the user drags the sheet
 * out of view.
 */
package app.core.ui.feature.takeout.map;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** The list of shops: dragged away, back to the map. */
public class ListTypeSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final TakeoutShopsMapFragment fragment;

    public ListTypeSheetCallback(TakeoutShopsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Only the hidden state matters; expanding, collapsing or dragging keeps the list open.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.presenter.closeShopList();
        }
    }

    /**
     * Nothing to do while sliding; the final state is enough.
     */
    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
