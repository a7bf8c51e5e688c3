/*
 * Lets a CoordinatorLayout act both as a nested-scrolling parent for its own children and as a
 * nested-scrolling child of an outer parent. Most callbacks from an inner scrolling view are
 * handled by the CoordinatorLayout superclass first and then forwarded upward through a
 * NestedScrollingChildHelper. The consumed-array variant of onNestedScroll runs these two steps in
 * the reverse order. Results from both sides are combined: booleans by OR after both have run, and
 * consumed distances by adding the two arrays. The helper is created lazily on first use and
 * starts from the enabled flag the view had until then.
 */
package com.dalberio.library.design.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

import androidx.core.view.NestedScrollingChild

class NestedCoordinatorLayout(ctx: Context, attrs: AttributeSet?)
    : CoordinatorLayout(ctx, attrs, 0), NestedScrollingChild {

    /**
     * The field itself is null until this class's property initializers run, so a call made from
     * the superclass constructor dereferences null; the enabled getter and setter below catch that
     * NullPointerException.
     */
    private val helperLazy = lazy {
        NestedScrollingChildHelper(this).apply {
            // Start from the state the view had before the helper existed
            isNestedScrollingEnabled = super@NestedCoordinatorLayout.isNestedScrollingEnabled()
        }
    }

    private fun getHelper(): NestedScrollingChildHelper = helperLazy.value

    /**
     * Before the helper exists, the flag is read from the View superclass. Afterwards only the
     * helper's copy is consulted, and the lazy initializer copies the superclass value across
     * once.
     */
    override fun isNestedScrollingEnabled(): Boolean {
        return try {
            getHelper().isNestedScrollingEnabled
        } catch (e: NullPointerException) {
            // The helper is not available yet while the superclass constructor runs
            super.isNestedScrollingEnabled()
        }
    }

    /**
     * Mirror of the getter: a call made during superclass construction stores the flag in the View
     * itself, where the lazy initializer later picks it up.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        try {
            getHelper().isNestedScrollingEnabled = enabled
        } catch (e: NullPointerException) {
            super.setNestedScrollingEnabled(enabled)
        }
    }

    /**
     * The legacy child methods always use TYPE_TOUCH; the type-aware variants below pass the
     * caller's type.
     */
    override fun startNestedScroll(axes: Int): Boolean {
        return getHelper().startNestedScroll(axes, ViewCompat.TYPE_TOUCH)
    }

    override fun stopNestedScroll() {
        getHelper().stopNestedScroll(ViewCompat.TYPE_TOUCH)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return getHelper().hasNestedScrollingParent()
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        return getHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return getHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return getHelper().dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return getHelper().dispatchNestedPreFling(velocityX, velocityY)
    }

    /**
     * Stops only the outer nested scroll of the given type; the no-argument version always stops
     * TYPE_TOUCH.
     */
    fun stopNestedScroll(type: Int) {
        getHelper().stopNestedScroll(type)
    }

    /**
     * Type-aware upward dispatch used by the typed onNestedScroll overrides; returns the helper's
     * result.
     */
    fun dispatchNestedScrollViaHelper(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
                                      offsetInWindow: IntArray?, type: Int): Boolean {
        return getHelper().dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            null,
            type
        )
    }

    /**
     * After the coordinator's behaviors handle the child's scroll, the same consumed and
     * unconsumed distances are passed on to the outer parent unchanged.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        dispatchNestedScrollViaHelper(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type)

    }

    /**
     * Here the outer parent receives the scroll before the coordinator's behaviors fill consumed;
     * the two overloads above run the steps in the opposite order.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
                                type: Int, consumed: IntArray) {
        dispatchNestedScrollViaHelper(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type)
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)

    }


    /**
     * Returns true when either the coordinator's behaviors or the outer parent handled the fling.
     */
    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        val superNestedFling = super.onNestedFling(target, velocityX, velocityY, consumed)
        val helperNestedFling = getHelper().dispatchNestedFling(velocityX, velocityY, consumed)
        // Don't short-circuit the result. At least one of them must be executed.
        return helperNestedFling || superNestedFling
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        val superNestedPreFling = super.onNestedPreFling(target, velocityX, velocityY)
        val helperNestedPreFling = getHelper().dispatchNestedPreFling(velocityX, velocityY)
        // Don't short-circuit the result. At least one of them must be executed.
        return helperNestedPreFling || superNestedPreFling
    }

    /**
     * Consumption is summed. With dy = 50, if the behaviors take 20 and the outer parent reports
     * 30, consumed[1] becomes 50. Both sides are offered the same full dx and dy.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // Separate zeroed arrays keep the two sides' reports apart so they can be added; the
        // caller's array is overwritten at the end, not added to.
        val implicitConsumed = intArrayOf(0, 0)
        val helperImplicitConsumed = intArrayOf(0, 0)

        super.onNestedPreScroll(target, dx, dy, implicitConsumed)
        getHelper().dispatchNestedPreScroll(dx, dy, helperImplicitConsumed, null)
        consumed[0] = implicitConsumed[0] + helperImplicitConsumed[0]
        consumed[1] = implicitConsumed[1] + helperImplicitConsumed[1]
    }

    /**
     * Typed counterpart of the method above, with the same summing and the same type passed to
     * both sides.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        val implicitConsumed = intArrayOf(0, 0)
        val helperImplicitConsumed = intArrayOf(0, 0)

        super.onNestedPreScroll(target, dx, dy, implicitConsumed, type)
        getHelper().dispatchNestedPreScroll(dx, dy, helperImplicitConsumed, null, type)
        consumed[0] = implicitConsumed[0] + helperImplicitConsumed[0]
        consumed[1] = implicitConsumed[1] + helperImplicitConsumed[1]

    }

    /**
     * Delegates to the typed overload for the coordinator side, then also starts a touch scroll on
     * the outer parent; the scroll is accepted if either side accepts it.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        val superOnStart = onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH)
        val helperOnStart = getHelper().startNestedScroll(axes, ViewCompat.TYPE_TOUCH)
        // Don't short-circuit the result. At least one of them must be excute.
        return helperOnStart || superOnStart
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // The result tells the inner scrolling view whether this layout takes the nested scroll; a
        // true from the outer parent alone is enough.
        val superOnStart = super.onStartNestedScroll(child, target, axes, type)
        val helperOnStart = getHelper().startNestedScroll(axes, type)
        // Don't short-circuit the result. At least one of them must be excute.
        return helperOnStart || superOnStart
    }

    /**
     * Runs the typed stop for TYPE_TOUCH, then the child-side stopNestedScroll toward the outer
     * parent.
     */
    override fun onStopNestedScroll(child: View) {
        onStopNestedScroll(child, ViewCompat.TYPE_TOUCH)
        stopNestedScroll()
    }

    override fun onStopNestedScroll(child: View, type: Int) {
        // Behaviors are told first, then the outer parent's nested scroll of the same type is
        // ended.
        super.onStopNestedScroll(child, type)
        getHelper().stopNestedScroll(type)
    }
}
