/*
 * Runs one scale animation at a time on the fragment's headerLayout view and reports whether one
 * is still going. Callers pick the target size with HeaderScaleMode and poll isRunning. Each call
 * first cancels whatever animation the view already had, then raises the running flag, then
 * installs a listener that lowers it on end or on cancel. This way the flag follows only the
 * latest run. The fragment's header field is read again on every call, so a header that is laid
 * out later is still picked up.
 */
package com.privalio.presentation.ui.shop.detail.header.eatout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;

import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/**
 * Scales the eat-out page's header (the shop fragment's header layout) down while the shop's image
 * gallery comes in over it, and back up when the gallery leaves. While it runs, the page ignores back.
 */
public class EatoutHeaderAnimator {

    /**
     * SCALE_DOWN maps to SCALED_DOWN (0.9) and SCALE_UP maps to 1.0, the header's full size.
     */
    public enum HeaderScaleMode {
        SCALE_UP, SCALE_DOWN
    }

    /** The header's size under the gallery. */
    static final float SCALED_DOWN = 0.9f;

    private final Activity activity;
    private final ShopDetailFragment fragment;
    /**
     * True from the start of a run until its listener sees end or cancel. It is read on the main
     * thread, where the listener also fires.
     */
    private boolean running;

    public EatoutHeaderAnimator(Activity activity, ShopDetailFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public boolean isRunning() {
        return running;
    }

    /** Scales the header to [mode]'s size; nothing happens while the fragment has no header. */
    public void animateScale(HeaderScaleMode mode) {
        View header = fragment.headerLayout;
        // A missing header or a finishing activity makes the call do nothing: running is left as
        // it was and no listener is set.
        if (header == null || activity.isFinishing()) {
            return;
        }
        float scale = mode == HeaderScaleMode.SCALE_DOWN ? SCALED_DOWN : 1.0f;
        // Cancelling before raising the flag lets the previous run's listener clear running first,
        // so the true set next is not undone by that old run.
        header.animate().cancel();
        running = true;
        // The duration comes from the platform's short animation time. For example, calling
        // SCALE_DOWN twice in a row simply restarts toward 0.9 from wherever the header stands.
        header.animate().scaleX(scale).scaleY(scale)
                .setDuration(activity.getResources().getInteger(android.R.integer.config_shortAnimTime))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        running = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        running = false;
                    }
                }).start();
    }
}
