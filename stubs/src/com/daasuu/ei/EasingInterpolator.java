// Stand-in for the EasingInterpolator library's com.daasuu.ei.EasingInterpolator (not served by the
// registries): an animation interpolator following one of the standard (Penner) easing curves.
package com.daasuu.ei;

import android.view.animation.Interpolator;

public class EasingInterpolator implements Interpolator {

    private final Ease ease;

    public EasingInterpolator(Ease ease) {
        this.ease = ease;
    }

    public Ease getEase() {
        return ease;
    }

    @Override
    public float getInterpolation(float t) {
        return (float) value(ease, t);
    }

    static double value(Ease ease, double t) {
        switch (ease) {
            case QUAD_IN: return t * t;
            case QUAD_OUT: return -t * (t - 2);
            case QUAD_IN_OUT: return t < 0.5 ? 2 * t * t : -1 + (4 - 2 * t) * t;
            case CUBIC_IN: return t * t * t;
            case CUBIC_OUT: return Math.pow(t - 1, 3) + 1;
            case CUBIC_IN_OUT: return t < 0.5 ? 4 * t * t * t : Math.pow(2 * t - 2, 3) / 2 + 1;
            case QUART_IN: return Math.pow(t, 4);
            case QUART_OUT: return 1 - Math.pow(t - 1, 4);
            case QUART_IN_OUT: return t < 0.5 ? 8 * Math.pow(t, 4) : 1 - 8 * Math.pow(t - 1, 4);
            case QUINT_IN: return Math.pow(t, 5);
            case QUINT_OUT: return Math.pow(t - 1, 5) + 1;
            case QUINT_IN_OUT: return t < 0.5 ? 16 * Math.pow(t, 5) : 1 + 16 * Math.pow(t - 1, 5);
            case SINE_IN: return 1 - Math.cos(t * Math.PI / 2);
            case SINE_OUT: return Math.sin(t * Math.PI / 2);
            case SINE_IN_OUT: return -(Math.cos(Math.PI * t) - 1) / 2;
            case BACK_IN: return t * t * (2.70158 * t - 1.70158);
            case BACK_OUT: return 1 + 2.70158 * Math.pow(t - 1, 3) + 1.70158 * Math.pow(t - 1, 2);
            case BACK_IN_OUT: {
                double c = 1.70158 * 1.525;
                return t < 0.5 ? Math.pow(2 * t, 2) * ((c + 1) * 2 * t - c) / 2
                        : (Math.pow(2 * t - 2, 2) * ((c + 1) * (t * 2 - 2) + c) + 2) / 2;
            }
            case CIRC_IN: return 1 - Math.sqrt(1 - t * t);
            case CIRC_OUT: return Math.sqrt(1 - Math.pow(t - 1, 2));
            case CIRC_IN_OUT: return t < 0.5 ? (1 - Math.sqrt(1 - Math.pow(2 * t, 2))) / 2
                    : (Math.sqrt(1 - Math.pow(-2 * t + 2, 2)) + 1) / 2;
            case BOUNCE_IN: return 1 - bounceOut(1 - t);
            case BOUNCE_OUT: return bounceOut(t);
            case BOUNCE_IN_OUT: return t < 0.5 ? (1 - bounceOut(1 - 2 * t)) / 2 : (1 + bounceOut(2 * t - 1)) / 2;
            case ELASTIC_IN: return t == 0 || t == 1 ? t
                    : -Math.pow(2, 10 * t - 10) * Math.sin((t * 10 - 10.75) * (2 * Math.PI) / 3);
            case ELASTIC_OUT: return t == 0 || t == 1 ? t
                    : Math.pow(2, -10 * t) * Math.sin((t * 10 - 0.75) * (2 * Math.PI) / 3) + 1;
            case ELASTIC_IN_OUT: {
                if (t == 0 || t == 1) {
                    return t;
                }
                double c = (2 * Math.PI) / 4.5;
                return t < 0.5 ? -(Math.pow(2, 20 * t - 10) * Math.sin((20 * t - 11.125) * c)) / 2
                        : (Math.pow(2, -20 * t + 10) * Math.sin((20 * t - 11.125) * c)) / 2 + 1;
            }
            case EXPO_IN: return t == 0 ? 0 : Math.pow(2, 10 * t - 10);
            case EXPO_OUT: return t == 1 ? 1 : 1 - Math.pow(2, -10 * t);
            case EXPO_IN_OUT: return t == 0 || t == 1 ? t
                    : t < 0.5 ? Math.pow(2, 20 * t - 10) / 2 : (2 - Math.pow(2, -20 * t + 10)) / 2;
            case LINEAR:
            default:
                return t;
        }
    }

    private static double bounceOut(double t) {
        double n = 7.5625;
        double d = 2.75;
        if (t < 1 / d) {
            return n * t * t;
        } else if (t < 2 / d) {
            t -= 1.5 / d;
            return n * t * t + 0.75;
        } else if (t < 2.5 / d) {
            t -= 2.25 / d;
            return n * t * t + 0.9375;
        }
        t -= 2.625 / d;
        return n * t * t + 0.984375;
    }
}
