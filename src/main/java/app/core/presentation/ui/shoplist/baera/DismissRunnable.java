/*
 * Slides the notice bar in from below over 200 ms, but only while it is marked dismissed and not
 * hiding.
 */
package app.core.presentation.ui.shoplist.baera;

import android.view.View;

import com.privalio.presentation.ui.shoplist.baera.DeliveryOperationSnackbar;

/** Shows the notice bar once it is laid out (it slides in from below). */
public class DismissRunnable implements Runnable {

    private final DeliveryOperationSnackbar snackbar;

    public DismissRunnable(DeliveryOperationSnackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void run() {
        if (!snackbar.dismissed || snackbar.hiding) {
            return;
        }
        // Starting one full height down puts the bar just out of view. Before layout the height is
        // 0, so there is no slide.
        snackbar.setTranslationY(snackbar.getHeight());
        snackbar.setVisibility(View.VISIBLE);
        snackbar.animate().translationY(0f).setDuration(200).start();
    }
}
