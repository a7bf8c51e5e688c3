/*
 * A Runnable that makes the header's map marker text visible and requests a new layout, so the
 * label is measured with its current text.
 */
package com.app.main.ui.shop.detail.header;

import android.view.View;

import com.privalio.presentation.ui.shop.detail.header.ShopDetailHeaderFragment;

/** Shows the map marker's name once it is set and laid out (it stays hidden while the map loads). */
public class MarkerTextResetAction implements Runnable {
    private final ShopDetailHeaderFragment fragment;

    public MarkerTextResetAction(ShopDetailHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Returns early when the fragment has no view or the marker view is unset, for example
        // once the view has been destroyed.
        if (fragment.getView() == null || fragment.baeminorderOrderLocationGuideMapMarkerTextView == null) {
            return;
        }
        fragment.baeminorderOrderLocationGuideMapMarkerTextView.setVisibility(View.VISIBLE);
        fragment.baeminorderOrderLocationGuideMapMarkerTextView.requestLayout();
    }
}
