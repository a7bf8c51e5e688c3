package com.app.widget;

import android.animation.ValueAnimator;
import android.view.View;

/** Moves a view vertically by the animated fraction of its own height. */
public class OffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final View view;

    public OffsetUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.setTranslationY((Float) animation.getAnimatedValue() * view.getHeight());
    }
}
