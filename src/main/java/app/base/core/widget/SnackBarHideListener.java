/*
 * Runs when the bar's hide animation ends: it puts the bar back to its resting state first, then
 * tells the dismiss listener, if one is set.
 */
package app.base.core.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.privalio.presentation.widget.WhiteSnackBar;

/** End of the hide slide of a {@link WhiteSnackBar}: the bar is gone, no longer shown, and its listener told. */
public class SnackBarHideListener extends AnimatorListenerAdapter {
    private final WhiteSnackBar bar;

    public SnackBarHideListener(WhiteSnackBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bar.shown = false;
        bar.setVisibility(View.GONE);
        // Clears the slide offset, so the gone bar sits at its laid-out place again.
        bar.setTranslationY(0f);
        // The listener is optional; with none set, the bar only hides.
        if (bar.dismissListener != null) {
            bar.dismissListener.onDismiss();
        }
    }
}
