package com.privalio.widget.recyclerview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import o6.v.b.t;

/**
 * Vertical layout manager whose smooth scroll ends with the target aligned by the preference
 * returned from l().
 */
public class SnapToEndLinearLayoutManager extends LinearLayoutManager {
    public SnapToEndLinearLayoutManager(Context context) {
        super(1, false);
    }

    @Override
    public void h1(RecyclerView recyclerView, RecyclerView.z state, int position) {
        // i and h only delegate to super, so speed and distance stay at the base scroller's
        // values.
        RecyclerView.y smoothScroller = new t(recyclerView.getContext()) {
            @Override
            public float i(DisplayMetrics displayMetrics) {
                return super.i(displayMetrics);
            }

            @Override
            public int l() {
                // Returning 1 selects end alignment for the target view.
                return 1;
            }

            @Override
            public int h(View view, int i) {
                return super.h(view, i);
            }
        };
        // The target position must be set before i1 starts the scroller.
        smoothScroller.a_5 = position;
        i1(smoothScroller);
    }
}
