/*
 * Watches the one-shop sheet; when it reaches the hidden state, for instance after a swipe down,
 * the presenter's closeSelection clears the active shops and hides the selection. Other states and
 * sliding are ignored.
 */
package app.core.ui.feature.takeout.map;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** The sheet of one shop: dragged away it closes the selection. */
public class SingleSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final TakeoutShopsMapFragment fragment;

    public SingleSheetCallback(TakeoutShopsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.presenter.closeSelection();
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
