/*
 * Adds a lock to a Material bottom sheet so that it can be held in place. Each touch and
 * nested-scroll callback checks the public locked flag. While the flag is false, most callbacks
 * pass straight to BottomSheetBehavior. While it is true, they return false or do nothing, so
 * neither dragging the sheet nor scrolling a nested child moves it. The flag is read on every
 * callback, so changing it takes effect on the next event. Whatever the flag holds, nested flings
 * are never reported as consumed, and accepted nested scrolls never reach the parent class.
 */
package com.privalio.presentation.ui.takeout.map

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

class LockableBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    // While true, touches and nested scrolling no longer move the sheet.
    @JvmField
    var locked = false

    constructor() : super()

    /**
     * CoordinatorLayout uses this constructor when the behavior is inflated from a layout
     * attribute; the no-argument one serves creation in code.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        if (!locked) {
            // BottomSheetBehavior clears its last nested scroll and its scrolled flag before a new
            // gesture, so state from an earlier scroll does not carry into this one; it accepts
            // vertical scrolls only.
            return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
        }
        // Declining the nested scroll means CoordinatorLayout does not route that gesture's later
        // pre-scroll, scroll and stop calls to this behavior.
        return false
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // This is checked again because the lock can be set after a gesture was already accepted;
        // without the check, the sheet would keep following the rest of that gesture.
        if (!locked) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        // While locked, the parent's end-of-gesture handling is skipped, so the sheet stays where
        // the last permitted pre-scroll left it.
        if (!locked) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type)
        }
    }

    /**
     * This always returns false, locked or not, so the fling is reported as unconsumed here.
     */
    override fun onNestedFling(coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean = false

    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float): Boolean = if (locked) false else super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)

    /**
     * Never intercepting while locked leaves touches with the sheet's children, so no drag can
     * start on the sheet.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean = if (locked) false else super.onInterceptTouchEvent(parent, child, event)

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean = if (locked) false else super.onTouchEvent(parent, child, event)

    /**
     * The parent's handling of an accepted nested scroll is never run, regardless of the lock.
     */
    override fun onNestedScrollAccepted(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int) {}

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        if (locked) {
        }
    }

}
