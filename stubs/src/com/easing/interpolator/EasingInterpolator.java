/*
 * Stand-in for the EasingInterpolator library's interpolator (not served by the package registries):
 * the sine curves of com.daasuu.ei.Ease.
 */
package com.easing.interpolator;

import android.animation.TimeInterpolator;

import com.daasuu.ei.Ease;

public class EasingInterpolator implements TimeInterpolator {
    private final Ease ease;

    public EasingInterpolator(Ease ease) {
        this.ease = ease;
    }

    @Override
    public float getInterpolation(float t) {
        switch (ease) {
            case SINE_IN: return (float) (1 - Math.cos(t * Math.PI / 2));
            case SINE_OUT: return (float) Math.sin(t * Math.PI / 2);
            case SINE_IN_OUT: return (float) (-0.5 * (Math.cos(Math.PI * t) - 1));
            default: return t;
        }
    }
}
