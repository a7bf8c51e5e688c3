package com.privalio.widget.recyclerview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Vertical layout manager whose smooth scroll ends with the target aligned by the preference
 * returned from getVerticalSnapPreference().
 */
public class SnapToEndLinearLayoutManager extends LinearLayoutManager {
    public SnapToEndLinearLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // calculateSpeedPerPixel and calculateDyToMakeVisible only delegate to super, so speed and
        // distance stay at the base scroller's values.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return super.calculateSpeedPerPixel(displayMetrics);
            }

            @Override
            protected int getVerticalSnapPreference() {
                // Selects end alignment for the target view.
                return SNAP_TO_END;
            }

            @Override
            public int calculateDyToMakeVisible(View view, int snapPreference) {
                return super.calculateDyToMakeVisible(view, snapPreference);
            }
        };
        // The target position must be set before startSmoothScroll starts the scroller.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
