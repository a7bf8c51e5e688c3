/*
 * Finishes the page on any dismissal of that message.
 */
package app.zenneria.presentation.shopdetail;

import android.content.DialogInterface;

import com.zenneria.presentation.detail.ZenneRiaShopDetailActivity;

/** Dismissing that message closes the page too. */
public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final ZenneRiaShopDetailActivity activity;

    public DialogDismissListener(ZenneRiaShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // After the confirm button has already finished the page, the dismissal that follows skips
        // a second finish call.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
