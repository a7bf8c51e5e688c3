/*
 * Animation listener for the banner's slide-down: only the end matters, where the view becomes
 * GONE so it no longer takes layout space or touches.
 */
package com.privalio.widget;

import android.view.View;
import android.view.animation.Animation;

/** The banner slid down out of view: it is hidden once the animation ends. */
public class SlideDownAnimationListener implements Animation.AnimationListener {

    private final SlideUpBannerView view;

    public SlideDownAnimationListener(SlideUpBannerView view) {
        this.view = view;
    }

    /**
     * The banner keeps its visibility while sliding; only the end changes it.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
