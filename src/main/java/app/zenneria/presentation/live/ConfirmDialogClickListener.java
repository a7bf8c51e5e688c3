/*
 * Dismisses the dialog on its confirm button, which in turn fires the dismiss listener, where
 * LivePhotoPresenter decides whether the screen closes.
 */
package app.zenneria.presentation.live;

import android.content.DialogInterface;

import com.zenneria.presentation.live.ZenneRiaShopLivePhotoActivity;

/** The message's confirm button closes the message. */
public class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final ZenneRiaShopLivePhotoActivity activity;

    public ConfirmDialogClickListener(ZenneRiaShopLivePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
