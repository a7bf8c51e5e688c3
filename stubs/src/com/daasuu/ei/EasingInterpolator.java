// Stand-in for com.daasuu.ei.EasingInterpolator (com.daasuu:EasingInterpolator, not served by the
// registries here): an Interpolator for the given Ease curve.
package com.daasuu.ei;

import android.view.animation.Interpolator;

public class EasingInterpolator implements Interpolator {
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
            default:
                // ELASTIC_OUT: overshoots and settles at 1 with a decaying sine.
                if (t == 0f || t == 1f) return t;
                double p = 0.3;
                return (float) (Math.pow(2, -10 * t) * Math.sin((t - p / 4) * (2 * Math.PI) / p) + 1);
        }
    }
}
