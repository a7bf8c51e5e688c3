/*
 * A framework Transition that fades views between two alpha values fixed at construction, whatever
 * alpha the views actually have.
 */
package com.privalio.presentation.transition;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

/** Fades its target views from one alpha to another while the transition runs. */
public class AlphaTransition extends Transition {

    private static final String ALPHA = "privalio:alphaTransition:alpha";

    private final float from;
    private final float to;

    public AlphaTransition(float from, float to, Interpolator interpolator) {
        this.from = from;
        this.to = to;
        setInterpolator(interpolator);
    }

    @Override
    public void captureStartValues(TransitionValues values) {
        // Records the constructor's from value, not the view's current alpha.
        values.values.put(ALPHA, from);
    }

    @Override
    public void captureEndValues(TransitionValues values) {
        values.values.put(ALPHA, to);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        // Prefers the view of the end scene and falls back to the start scene's; with neither,
        // there is no animation.
        View view = endValues != null ? endValues.view : startValues != null ? startValues.view : null;
        if (view == null) {
            return null;
        }
        // The view jumps to from before the animator's first frame; e.g. with from 0 and to 1 it
        // is hidden at once, then fades in.
        view.setAlpha(from);
        return ObjectAnimator.ofFloat(view, View.ALPHA, from, to);
    }
}
