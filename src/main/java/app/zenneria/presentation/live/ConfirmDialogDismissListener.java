/*
 * Forwards every dismissal of the message, by its button or otherwise, to the presenter, which
 * finishes the screen only while its menu list is empty.
 */
package app.zenneria.presentation.live;

import android.content.DialogInterface;

import com.zenneria.presentation.live.ZenneRiaShopLivePhotoActivity;

/** When the message closes, the presenter decides whether the screen stays. */
public class ConfirmDialogDismissListener implements DialogInterface.OnDismissListener {
    public final ZenneRiaShopLivePhotoActivity activity;

    public ConfirmDialogDismissListener(ZenneRiaShopLivePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.presenter.onConfirmDialogDismissed();
    }
}
