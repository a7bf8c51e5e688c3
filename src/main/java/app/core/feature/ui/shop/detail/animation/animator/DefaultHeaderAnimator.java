/*
 * Fades a toolbar view between alpha 0 and 1. The shown flag holds the target state, so repeated
 * show or hide calls are ignored and a fade can be reversed partway through.
 */
package app.core.feature.ui.shop.detail.animation.animator;

import android.view.View;

/** Fades the collapsed toolbar in and out (200 ms), or sets it at once. */
public class DefaultHeaderAnimator implements HeaderAnimator {

    static final long DURATION = 200L;

    private final View toolbar;
    private boolean shown;

    public DefaultHeaderAnimator(View toolbar) {
        this.toolbar = toolbar;
        // Starts from the view's real state: the toolbar counts as shown when it is visible with
        // alpha above 0.
        shown = toolbar.getVisibility() == View.VISIBLE && toolbar.getAlpha() > 0f;
    }

    @Override public void show(boolean animation) {
        if (shown) {
            return;
        }
        shown = true;
        // Cancels any running fade, so the fade-in starts from the current alpha.
        toolbar.animate().cancel();
        toolbar.setVisibility(View.VISIBLE);
        if (animation) {
            toolbar.animate().alpha(1f).setDuration(DURATION).start();
        } else {
            toolbar.setAlpha(1f);
        }
    }

    @Override public void hide(boolean animation) {
        if (!shown) {
            return;
        }
        shown = false;
        toolbar.animate().cancel();
        if (animation) {
            toolbar.animate().alpha(0f).setDuration(DURATION).withEndAction(() -> {
                // A show that arrived before the fade ended has set shown back to true, and in
                // that case the view stays visible.
                if (!shown) {
                    toolbar.setVisibility(View.INVISIBLE);
                }
            }).start();
        } else {
            toolbar.setAlpha(0f);
            // INVISIBLE keeps the toolbar's layout space.
            toolbar.setVisibility(View.INVISIBLE);
        }
    }

    @Override public boolean isShown() {
        return shown;
    }
}
