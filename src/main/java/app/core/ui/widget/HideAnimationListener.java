/*
 * Attached to the bar's hide animation; when it ends, the bar is reset so the next show starts
 * from its laid-out place.
 */
package app.core.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.privalio.presentation.widget.ErrorSnackBar;

/** End of the exit of an {@link ErrorSnackBar}: gone, back in place, and no longer shown. */
public class HideAnimationListener extends AnimatorListenerAdapter {
    private final ErrorSnackBar bar;

    public HideAnimationListener(ErrorSnackBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The platform also calls onAnimationEnd after a cancel, so a cancelled hide still leaves
        // the bar reset.
        bar.shown = false;
        bar.setVisibility(View.GONE);
        bar.setTranslationY(0f);
    }
}
