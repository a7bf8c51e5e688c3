package com.app.widget;

import android.animation.ValueAnimator;
import android.view.View;

/** Scales a view by the animated value: 1 + value (so 0 is its own size). */
public class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final View view;

    public ScaleUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = 1f + (Float) animation.getAnimatedValue();
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
