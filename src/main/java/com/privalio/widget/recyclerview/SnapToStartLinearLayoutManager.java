package com.privalio.widget.recyclerview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import o6.v.b.t;

/**
 * Vertical layout manager whose smooth scroll aligns the target to the start, shifted by offset
 * and with speed scaled.
 */
public class SnapToStartLinearLayoutManager extends LinearLayoutManager {
    public int offset;
    public int scaleFactor;

    public SnapToStartLinearLayoutManager(Context context, int i) {
        super(1, false);
        // With scaleFactor 1 the base time per pixel is unchanged; 2 doubles it, so scrolling runs
        // at half speed.
        this.scaleFactor = 1;
        // Offset in pixels added to the computed scroll distance; it may be negative.
        this.offset = i;
    }

    @Override
    public void h1(RecyclerView recyclerView, RecyclerView.z state, int position) {
        RecyclerView.y smoothScroller = new t(recyclerView.getContext()) {
            @Override
            public float i(DisplayMetrics displayMetrics) {
                return super.i(displayMetrics) * ((float) SnapToStartLinearLayoutManager.this.scaleFactor);
            }

            @Override
            public int l() {
                // Returning -1 selects start alignment for the target view.
                return -1;
            }

            @Override
            public int h(View view, int i) {
                // Example: base distance 300 with offset 40 gives 340.
                return super.h(view, i) + SnapToStartLinearLayoutManager.this.offset;
            }
        };
        smoothScroller.a_5 = position;
        i1(smoothScroller);
    }
}
