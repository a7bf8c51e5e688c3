/*
 * Runnable counterpart of EndAnimationRunnable: the view jumps one width to the left, then
 * animates back into place.
 */
package app.common.util;

import android.view.View;

/** Slides a view in from its left (its own width) over duration ms, then runs the end action. */
public class StartAnimationRunnable implements Runnable {
    public final View view;
    public final long duration;
    public final Runnable endAction;

    public StartAnimationRunnable(View view, long duration, Runnable endAction) {
        this.view = view;
        this.duration = duration;
        this.endAction = endAction;
    }

    @Override
    public void run() {
        // Set before animating so the slide starts off to the left; e.g. a 300 px wide view starts
        // at -300 and ends at 0.
        view.setTranslationX(-view.getWidth());
        view.animate().translationX(0f).setDuration(duration).withEndAction(endAction).start();
    }
}
