package com.zenneria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.concurrent.atomic.AtomicInteger;

import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.ViewCompat;

/**
 * App bar behavior that ends a fling-type nested scroll once the bar can move no further.
 */
public class ZenneRiaFixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public ZenneRiaFixAppBarLayoutBehavior() {
        super();
    }

    @SuppressWarnings("unused")
    public ZenneRiaFixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, consumed, type);
        // Runs after the parent handled the scroll so the offset it reads is already updated.
        notifyScrollEdge(dyConsumed, child, target, type);
    }

    // Stops the target's non-touch nested scroll once the app bar sits at its top or bottom edge.
    public final void notifyScrollEdge(int dy, AppBarLayout appBarLayout, View target, int type) {
        // Only non-touch scrolls are handled; touch scrolls pass through untouched.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int topBottomOffsetForScrollingSibling = getTopAndBottomOffset();
            // Offset 0 means fully expanded and minus the total scroll range means fully
            // collapsed; moving further in the same direction is pointless.
            if ((dy < 0 && topBottomOffsetForScrollingSibling == 0) ||
                    (dy > 0 && topBottomOffsetForScrollingSibling == -appBarLayout.getTotalScrollRange())) {
                // Targets that are not a NestedScrollingChild2 cannot be told to stop and are skipped.
                if (target instanceof NestedScrollingChild2) {
                    ((NestedScrollingChild2) target).stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
                }
            }
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout parent, AppBarLayout abl, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        // Only touch scrolls reach the superclass, before the edge check.
        if (type == ViewCompat.TYPE_TOUCH) {
            super.onNestedScroll(parent, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        }
        // The unconsumed part is used here because that is what overshoots the edge.
        notifyScrollEdge(dyUnconsumed, abl, target, type);
    }
}
