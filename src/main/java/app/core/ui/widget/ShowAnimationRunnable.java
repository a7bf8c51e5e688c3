/*
 * Starts the error bar's fade-in when run and stores the animator in the bar's translationAnimator
 * field, so the bar keeps a handle on it.
 */
package app.core.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import com.privalio.presentation.widget.ErrorSnackBar;

/** Posted by {@link ErrorSnackBar#showWithDelay(long)}: fades the bar in, then hands over to its show listener. */
public class ShowAnimationRunnable implements Runnable {
    private final ErrorSnackBar bar;
    private final Animator.AnimatorListener listener;

    public ShowAnimationRunnable(ErrorSnackBar bar, Animator.AnimatorListener listener) {
        this.bar = bar;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The offset is reset before the 300 ms alpha run from 0 to 1, so the bar fades in at its
        // laid-out place.
        bar.setTranslationY(0f);
        bar.translationAnimator = ObjectAnimator.ofFloat(bar, "alpha", 0f, 1f);
        bar.translationAnimator.setDuration(300L);
        bar.translationAnimator.addListener(listener);
        bar.translationAnimator.start();
    }
}
