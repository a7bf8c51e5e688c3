/*
 * An activity action that turns a ShopDetailInfo into an alert whose only button is OK.
 */
package com.app.main.ui.shop.detail.header;

import android.app.Activity;
import android.app.AlertDialog;
import com.app.main.ui.shop.detail.header.model.ShopDetailInfo;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.ui.shop.detail.header.ShopDetailHeaderFragment;

/** The shop's information (category, address, phone, hours) in a dialog titled with its name. */
public class ShowShopInfoAction implements BaseFragment.ActivityAction {
    private final ShopDetailHeaderFragment fragment;
    private final ShopDetailInfo info;

    public ShowShopInfoAction(ShopDetailHeaderFragment fragment, ShopDetailInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void run(Activity activity) {
        // Skipped when the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        // The fields are joined with newlines as they are. The presenter fills missing keys with
        // "", so a shop without a phone number shows an empty line in its place.
        new AlertDialog.Builder(activity)
                .setTitle(info.shopName).setMessage(info.categoryName + "\n" + info.address + "\n" + info.phoneNumber + "\n" + info.openingHours)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
