/*
 * Each timer tick posts one step to the main looper, because the pager's views may only be touched
 * on the main thread.
 */
package com.app.main.ui.shop.detail.header;

import android.os.Handler;
import android.os.Looper;

import com.privalio.presentation.ui.shop.detail.header.ShopDetailHeaderFragment;

import java.util.TimerTask;

/** The photos' slideshow step (on the timer's thread): the pager moves to the next photo on the main thread, the last back to the first. */
public class SlideshowTimerTask extends TimerTask {
    private final ShopDetailHeaderFragment fragment;
    private final Handler main = new Handler(Looper.getMainLooper());

    public SlideshowTimerTask(ShopDetailHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        main.post(() -> {
            // Checked when the posted step runs, because the fragment may lose its view or its
            // images between the tick and the post.
            if (fragment.getView() == null || !fragment.hasMultipleImages || fragment.imagePagerAdapter == null) {
                return;
            }
            int count = fragment.imagePagerAdapter.getCount();
            if (count > 1) {
                // Wraps with modulo: with 3 pages, page 2 goes to 0, and a single page never
                // moves.
                fragment.headerShopImagesViewPager.setCurrentItem((fragment.headerShopImagesViewPager.getCurrentItem() + 1) % count, true);
            }
        });
    }
}
