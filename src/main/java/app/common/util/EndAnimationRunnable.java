/*
 * Runnable that animates a view out to the right by its width and calls endAction when the
 * animation ends.
 */
package app.common.util;

import android.view.View;

/** Slides a view out to its right (its own width) over duration ms, then runs the end action. */
public class EndAnimationRunnable implements Runnable {
    public final View view;
    public final long duration;
    public final Runnable endAction;

    public EndAnimationRunnable(View view, long duration, Runnable endAction) {
        this.view = view;
        this.duration = duration;
        this.endAction = endAction;
    }

    @Override
    public void run() {
        // The width is read when run; run before layout, a width of 0 moves nothing.
        view.animate().translationX(view.getWidth()).setDuration(duration).withEndAction(endAction).start();
    }
}
