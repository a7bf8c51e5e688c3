/*
 * Animation listener for the banner's slide-up: the view is made VISIBLE when the animation
 * starts, so the slide itself can be seen, and again when it ends.
 */
package com.privalio.widget;

import android.view.View;
import android.view.animation.Animation;

/** The banner slid up into view: it stays shown. */
public class SlideUpAnimationListener implements Animation.AnimationListener {

    private final SlideUpBannerView view;

    public SlideUpAnimationListener(SlideUpBannerView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Set again at the end, so the banner is shown even if its visibility changed during the
        // slide.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
