/*
 * A CoordinatorLayout behavior for the floating cart that keeps it above a
 * DeliveryOperationSnackbar sibling. Because layoutDependsOn matches any
 * DeliveryOperationSnackbar, the layout calls onDependentViewChanged whenever that bar moves or
 * changes size, and the cart is then moved by its translationY. The view that uses this behavior
 * must be a FloatingCartView, or the cast in onDependentViewChanged fails.
 */
package com.privalio.presentation.ui.shoplist.baera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.privalio.presentation.widget.FloatingCartView;

public class FloatingCartViewBehavior extends CoordinatorLayout.Behavior {
    public FloatingCartViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View floatingCart, View dependency) {
        return isSnackbarView(dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View floatingCart, View dependency) {
        return moveAboveSnackbar((FloatingCartView) floatingCart, dependency);
    }

    public boolean isSnackbarView(View snackbarView) {
        return snackbarView instanceof DeliveryOperationSnackbar;
    }

    public boolean moveAboveSnackbar(FloatingCartView floatingCartView, View snackbarView) {
        // While the bar is visible, the cart is lifted by the part of the bar that shows above its
        // slid-down offset, and never pushed below 0. With a height of 180: at translationY 0 the
        // cart goes to -180, at 90 to -90, at 180 to 0. When the bar is INVISIBLE or GONE, the
        // cart goes to 0. Returning true tells the layout that the cart moved.
        float translationY = Math.min(0f,
                snackbarView.getVisibility() == View.VISIBLE ?
                        snackbarView.getTranslationY() - snackbarView.getHeight() : 0f);
        floatingCartView.setTranslationY(translationY);
        return true;
    }
}
