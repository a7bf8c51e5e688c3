/*
 * Waits for the banner's first layout with a width, then passes the image width and height to
 * SlideUpBannerView.adjustHeightToImage.
 */
package com.privalio.widget;

import android.view.ViewTreeObserver;

/** Resizes the banner to its image once it has a width; it listens for one layout only. */
public class BannerGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final SlideUpBannerView view;
    private final int width;
    private final int height;

    public BannerGlobalLayoutListener(SlideUpBannerView view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onGlobalLayout() {
        if (view.getWidth() > 0) {
            // It is removed before resizing, so the layout that the resize triggers does not call
            // it again; zero-width layouts keep it waiting.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            SlideUpBannerView.adjustHeightToImage(view, width, height);
        }
    }
}
