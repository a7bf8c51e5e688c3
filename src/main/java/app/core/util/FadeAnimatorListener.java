/*
 * Attached to an animator that fades the given view; the listener only switches visibility and
 * resets alpha, while the animator itself drives the fade.
 */
package app.core.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows a feedback view when its fade-out starts and hides it once the fade (of the given
 * duration) has ended or was cancelled, leaving it fully opaque for the next run.
 */
public class FadeAnimatorListener extends AnimatorListenerAdapter {
    private final long duration;
    private final View view;

    public FadeAnimatorListener(long duration, View view) {
        this.duration = duration;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
        view.setAlpha(1f);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel takes the same path as end. Because onAnimationEnd also follows a cancel, the
        // reset may run twice with the same values.
        onAnimationEnd(animation);
    }

    public long getDuration() {
        return duration;
    }
}
