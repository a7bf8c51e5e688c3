/*
 * Starts a fade only when show or hide reverses the last direction asked, and cancels the running
 * fade first so that the new one starts from the current alpha.
 */
package app.core.presentation.ui.common.widget.toolbar.animation;

import android.view.View;

/** Fades one view (a toolbar title) in and out; a fade already heading the same way is left alone. */
public class HeaderAnimator extends HeaderAnimatorBase {

    private final View view;
    private boolean shown;

    public HeaderAnimator(View view) {
        this.view = view;
        // Any alpha above 0, even a partial one, counts as shown.
        this.shown = view.getAlpha() > 0f;
    }

    @Override
    public void show(int duration) {
        if (!shown) {
            shown = true;
            view.animate().cancel();
            view.animate().alpha(1f).setDuration(duration).start();
        }
    }

    @Override
    public void hide(int duration) {
        if (shown) {
            shown = false;
            view.animate().cancel();
            view.animate().alpha(0f).setDuration(duration).start();
        }
    }
}
