/*
 * Moves the notice bar to each animated offset while it slides away.
 */
package app.core.presentation.ui.shoplist.baera;

import android.animation.ValueAnimator;

import com.privalio.presentation.ui.shoplist.baera.DeliveryOperationSnackbar;

/** The notice bar sliding away: each animated offset. */
public class HideUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final DeliveryOperationSnackbar snackbar;

    public HideUpdateListener(DeliveryOperationSnackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The offset is an Integer in pixels, so another value type fails this cast.
        snackbar.setTranslationY((Integer) animation.getAnimatedValue());
    }
}
