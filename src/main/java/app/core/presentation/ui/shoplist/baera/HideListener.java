/*
 * When the slide-away animation ends, this sets the notice bar to GONE, so it takes no space and
 * gets no touches until it is made visible again.
 */
package app.core.presentation.ui.shoplist.baera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.privalio.presentation.ui.shoplist.baera.DeliveryOperationSnackbar;

/** The notice bar slid away: gone until the next notice. */
public class HideListener extends AnimatorListenerAdapter {

    private final DeliveryOperationSnackbar snackbar;

    public HideListener(DeliveryOperationSnackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        snackbar.setVisibility(View.GONE);
    }
}
