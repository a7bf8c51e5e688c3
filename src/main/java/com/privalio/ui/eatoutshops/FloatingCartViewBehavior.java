/*
 * Keeps a floating cart in a CoordinatorLayout above an EatoutSnackbar and moves it along as the
 * bar slides.
 */
package com.privalio.ui.eatoutshops;

import android.content.Context;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.privalio.presentation.widget.FloatingCartView;

public class FloatingCartViewBehavior extends CoordinatorLayout.Behavior<FloatingCartView> {

    public FloatingCartViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingCartView child, View dependency) {
        return dependency instanceof EatoutSnackbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingCartView child, View dependency) {
        // The offset is the bar's translation minus its height, capped at 0. For a 120 px bar: at
        // translation 0 the cart rises 120 px, and at translation 120 it stays put.
        child.setTranslationY(Math.min(0f, dependency.getTranslationY() - dependency.getHeight()));
        return true;
    }
}
