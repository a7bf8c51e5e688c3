/*
 * An activity action that shows the status info's title and message in an alert whose only button
 * is OK.
 */
package com.app.main.ui.shop.detail.header;

import android.app.Activity;
import android.app.AlertDialog;
import com.app.main.ui.shop.detail.header.model.order.delivery.DeliveryStatusInfo;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.ui.shop.detail.header.ShopDetailHeaderFragment;

/** Why the shop takes no order now, in a dialog titled with the shop. */
public class ShowDeliveryInfoAction implements BaseFragment.ActivityAction {
    private final ShopDetailHeaderFragment fragment;
    private final DeliveryStatusInfo info;

    public ShowDeliveryInfoAction(ShopDetailHeaderFragment fragment, DeliveryStatusInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void run(Activity activity) {
        // Skipped when the activity is finishing, since a dialog could not be shown on it.
        if (activity.isFinishing()) {
            return;
        }
        // title and message are used as the DeliveryStatusInfo holds them; the presenter builds it
        // from the status, the shop name and Dlvry_Tm.
        new AlertDialog.Builder(activity)
                .setTitle(info.title).setMessage(info.message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
