/*
 * Sets the banner's indicator to ON after each layout change of the view it is attached to. The
 * old and new bounds are ignored, so every relayout sets it again.
 */
package com.privalio.widget;

import android.view.View;

/** The flipper was laid out again: the indicator of the slide shown is turned on. */
public class BannerLayoutChangeListener implements View.OnLayoutChangeListener {

    private final SlideUpBannerView view;

    public BannerLayoutChangeListener(SlideUpBannerView view) {
        this.view = view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        SlideUpBannerView.applyIndicatorState(view, SlideUpBannerView.IndicatorState.ON);
    }
}
