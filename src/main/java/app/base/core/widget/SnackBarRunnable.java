/*
 * Starts the show slide of the bar: it sets the bar one full measured height below its place,
 * makes it visible, then animates it back to zero offset over 400 ms with the given listener.
 */
package app.base.core.widget;

import android.animation.Animator;
import android.view.View;

import com.privalio.presentation.widget.WhiteSnackBar;

/** Posted by {@link WhiteSnackBar#show()} once the bar is measured: slides it up from below its own height. */
public class SnackBarRunnable implements Runnable {
    private final WhiteSnackBar bar;
    private final Animator.AnimatorListener listener;

    public SnackBarRunnable(WhiteSnackBar bar, Animator.AnimatorListener listener) {
        this.bar = bar;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Needs the bar measured first; with a height of zero the bar would appear in place with
        // no slide.
        bar.setTranslationY(bar.getMeasuredHeight());
        bar.setVisibility(View.VISIBLE);
        bar.animate().translationY(0f).setDuration(400).setStartDelay(0).setListener(listener);
    }
}
