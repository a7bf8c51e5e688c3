/*
 * Sets the notice bar background's height on each frame of its collapse.
 */
package app.core.presentation.ui.shoplist.baera;

import android.animation.ValueAnimator;

import com.privalio.presentation.ui.shoplist.baera.DeliveryOperationSnackbar;

/** The notice bar collapsing: its background takes each animated height. */
public class CollapseUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final DeliveryOperationSnackbar snackbar;

    public CollapseUpdateListener(DeliveryOperationSnackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, and any other type fails this cast.
        snackbar.backgroundView.getLayoutParams().height = (Integer) animation.getAnimatedValue();
        // Changing the layout params alone does not re-measure the view, so each frame requests a
        // new layout.
        snackbar.backgroundView.requestLayout();
    }
}
