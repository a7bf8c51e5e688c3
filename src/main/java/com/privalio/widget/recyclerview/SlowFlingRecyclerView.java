/*
 * Recycler view that scales every fling velocity down before passing it to the standard fling
 * handling.
 */
package com.privalio.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SlowFlingRecyclerView extends RecyclerView {

    public SlowFlingRecyclerView(Context context) {
        super(context);
    }

    public SlowFlingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Flings with 70% of the given velocity
    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The compound assignment truncates back to int, so 1001 becomes 700 and -1001 becomes
        // -700.
        velocityX *= 0.7f;
        velocityY *= 0.7f;
        return super.fling(velocityX, velocityY);
    }
}
