/*
 * When the notice bar's collapse animation ends, this hides the icon, shows the close button, and
 * then tells the snackbar's dismiss listener, if one is set.
 */
package app.core.presentation.ui.shoplist.baera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.privalio.presentation.ui.shoplist.baera.DeliveryOperationSnackbar;

/** The notice bar collapsed: only its title line stays, with the close button. */
public class CollapseListener extends AnimatorListenerAdapter {

    private final DeliveryOperationSnackbar snackbar;

    public CollapseListener(DeliveryOperationSnackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        snackbar.iconImageView.setVisibility(View.GONE);
        snackbar.closeButton.setVisibility(View.VISIBLE);
        // The listener is optional. Without this check, a snackbar with no listener would fail at
        // the end of every collapse.
        if (snackbar.dismissListener != null) {
            snackbar.dismissListener.onDismiss();
        }
    }
}
