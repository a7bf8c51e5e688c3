/*
 * Ties the header fragment's photo slideshow timer to the pager's scroll state. The scroll and
 * selection callbacks are left empty.
 */
package com.app.main.ui.shop.detail.header;

import androidx.viewpager.widget.ViewPager;

import com.privalio.presentation.ui.shop.detail.header.ShopDetailHeaderFragment;

/** The shop photos' pager: a drag stops the slideshow, which starts again once the pager settles. */
public class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    private final ShopDetailHeaderFragment fragment;

    public ImagePageChangeListener(ShopDetailHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            fragment.stopSlideshowTimer();
        } else if (state == ViewPager.SCROLL_STATE_IDLE && fragment.hasMultipleImages && fragment.isResumed()) {
            fragment.startSlideshowTimer();
        }
    }
}
