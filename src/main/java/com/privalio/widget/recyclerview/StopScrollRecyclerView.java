/*
 * RecyclerView that, when a touch lands during a settling fling, lets the parent intercept again.
 * It halts the fling when the list sits at either vertical end.
 */
package com.privalio.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class StopScrollRecyclerView extends RecyclerView {
    public StopScrollRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // State 2 is SCROLL_STATE_SETTLING and is read before super, because super's down handling
        // can change it.
        boolean wasSettling = getScrollState() == 2;
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(motionEvent);
        if (motionEvent.getActionMasked() == 0 && wasSettling) {
            getParent().requestDisallowInterceptTouchEvent(false);
            if (!canScrollVertically(-1) || !canScrollVertically(1)) {
                stopScroll();
                // Returning false passes the down event on to the children.
                return false;
            }
        }
        return onInterceptTouchEvent;
    }
}
