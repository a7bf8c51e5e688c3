/*
 * Empty implementation of all four AnimatorListener callbacks, so a subclass overrides only the
 * ones it needs.
 */
package com.privalio.animation;

import android.animation.Animator;

/** An Animator.AnimatorListener whose callbacks do nothing: override the ones needed. */
public class SimpleAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * Animator.cancel calls onAnimationCancel and then onAnimationEnd, so end logic placed here
     * also runs after a cancel.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
