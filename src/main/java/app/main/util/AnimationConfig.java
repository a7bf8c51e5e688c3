/*
 * Carries a delay and a duration, both in milliseconds; the one-argument constructor starts the
 * change at once, with a delay of 0.
 */
package app.main.util;

/** How a change (such as the status bar colour) animates: a delay and a duration in milliseconds. */
public class AnimationConfig {

    public final long delay;
    public final long duration;

    public AnimationConfig(long duration) {
        this(0, duration);
    }

    public AnimationConfig(long delay, long duration) {
        this.delay = delay;
        this.duration = duration;
    }
}
