/*
 * Shows an alert built from the activity, giving the opening time as hours and minutes formatted
 * in the Korean locale.
 */
package com.app.main.ui.shop.detail.header;

import android.app.Activity;
import android.app.AlertDialog;

import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.ui.shop.detail.header.ShopDetailHeaderFragment;

/** The shop is closed now: a dialog says when it opens (openTime, a time in milliseconds). */
public class ShowClosedTimeAction implements BaseFragment.ActivityAction {
    private final long openTime;

    public ShowClosedTimeAction(long openTime) {
        this.openTime = openTime;
    }

    @Override
    public void run(Activity activity) {
        // A finishing activity cannot show a dialog, so nothing happens.
        if (activity.isFinishing()) {
            return;
        }
        // openTime is taken as epoch milliseconds in the device's default time zone. Example: 0
        // shows "09:00" on a device set to UTC+9.
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(com.renrinex.R.string.shop_detail_closed_until, new java.text.SimpleDateFormat("HH:mm", java.util.Locale.KOREA).format(new java.util.Date(openTime))))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
