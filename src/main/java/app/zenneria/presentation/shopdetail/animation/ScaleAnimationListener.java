/*
 * Second half of the add-to-cart flight, started when the scale animation ends: it measures both
 * views on screen and moves the copy by the difference while animating its corner radius, all in
 * one AnimatorSet.
 */
package app.zenneria.presentation.shopdetail.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * After the scale step: the button copy flies to the cart ticker over moveDuration, rounding to targetRadius,
 * then is removed and the caller's listener is told.
 */
public class ScaleAnimationListener extends AnimatorListenerAdapter {
    public final ButtonAnimationParam param;
    public final float targetRadius;

    public ScaleAnimationListener(ButtonAnimationParam param, float targetRadius) {
        this.param = param;
        this.targetRadius = targetRadius;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Without a copy view there is nothing to fly, and the caller's listener is not told
        // either.
        final AnimationImageView view = param.animationView;
        if (view == null) {
            return;
        }
        // Screen positions are read when the scale step ends; the move is the offset between the
        // two views' top-left corners, so a start at (40, 900) and a target at (600, 1700) move
        // the copy by (560, 800).
        int[] start = new int[2];
        int[] target = new int[2];
        param.startView.getLocationOnScreen(start);
        param.targetView.getLocationOnScreen(target);
        AnimatorSet move = new AnimatorSet();
        move.setDuration(param.moveDuration);
        move.playTogether(
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, target[0] - start[0]),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, target[1] - start[1]),
                ObjectAnimator.ofFloat(view, "drawableRadius", targetRadius));
        move.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Detaches the copy from its parent so it leaves the screen; if it was already
                // removed, the parent check skips this.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // The caller's listener hears only the end of the move, and receives the move's
                // animator.
                if (param.listener != null) {
                    param.listener.onAnimationEnd(animation);
                }
            }
        });
        move.start();
    }
}
