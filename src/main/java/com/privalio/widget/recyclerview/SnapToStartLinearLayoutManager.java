/*
 * Vertical layout manager whose smooth scroll stops with the target view at the start edge, moved
 * by offset and slowed by scaleFactor. Each call builds a new scroller that reads both public
 * fields as it runs.
 */
package com.privalio.widget.recyclerview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class SnapToStartLinearLayoutManager extends LinearLayoutManager {
    public int offset;
    public int scaleFactor;

    public SnapToStartLinearLayoutManager(Context context, int i) {
        super(context, LinearLayoutManager.VERTICAL, false);
        this.scaleFactor = 1;
        this.offset = i;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // This value is time per pixel, so a larger scaleFactor slows the scroll: 2
                // doubles the duration.
                return super.calculateSpeedPerPixel(displayMetrics) * ((float) SnapToStartLinearLayoutManager.this.scaleFactor);
            }

            @Override
            protected int getVerticalSnapPreference() {
                // Selects start alignment for the target view.
                return SNAP_TO_START;
            }

            @Override
            public int calculateDyToMakeVisible(View view, int i) {
                // Adding offset to the start-aligned distance moves the stopping point by offset
                // pixels, so the view does not land exactly at the edge.
                return super.calculateDyToMakeVisible(view, i) + SnapToStartLinearLayoutManager.this.offset;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
