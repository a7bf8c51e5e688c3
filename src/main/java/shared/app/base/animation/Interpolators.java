/*
 * Holds one shared quintic ease-out interpolator; the class has no instances.
 */
package shared.app.base.animation;

import android.view.animation.Interpolator;

/** Interpolators shared by the app's animations. */
public final class Interpolators {

    /** Eases out fast and settles softly (quintic ease-out), as a pulled header springs back. */
    public static final Interpolator SPRING = input -> {
        // At input 0.5, t is -0.5 and the result is 0.96875.
        float t = input - 1f;
        return t * t * t * t * t + 1f;
    };

    private Interpolators() {
    }
}
