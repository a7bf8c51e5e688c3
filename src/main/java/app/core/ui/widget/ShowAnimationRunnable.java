package app.core.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.privalio.presentation.widget.ErrorSnackBar;

/** Fades the error bar in, sliding down from above its place; [listener] runs when it is in. */
public class ShowAnimationRunnable implements Runnable {

    private final ErrorSnackBar bar;
    private final Animator.AnimatorListener listener;

    public ShowAnimationRunnable(ErrorSnackBar bar, Animator.AnimatorListener listener) {
        this.bar = bar;
        this.listener = listener;
    }

    @Override
    public void run() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(bar, "translationY", -bar.getMeasuredHeight(), 0f),
                ObjectAnimator.ofFloat(bar, "alpha", 0f, 1f));
        set.setDuration(300L);
        set.addListener(listener);
        bar.animatorSet = set;
        set.start();
    }
}
