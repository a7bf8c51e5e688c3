/*
 * Finishes the shop page when the message's button is pressed; DialogDismissListener guards its
 * own finish with isFinishing, so together they finish the page once.
 */
package app.zenneria.presentation.shopdetail;

import android.content.DialogInterface;

import com.zenneria.presentation.detail.ZenneRiaShopDetailActivity;

/** The confirm of a message that the shop cannot take table orders closes the page. */
public class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final ZenneRiaShopDetailActivity activity;

    public DialogConfirmListener(ZenneRiaShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
