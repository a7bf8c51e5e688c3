/*
 * Picks one of two string resources by isMine, formats the report number into it, and shows the
 * result in an alert whose only button is OK.
 */
package com.app.main.ui.shop.detail.header;

import android.app.AlertDialog;

import com.privalio.presentation.ui.shop.detail.header.ShopDetailHeaderFragment;
import com.renrinex.R;

/** A report (flag) on the shop's information: the member's own report ([isMine]) or another's, by its number [id]. */
public class ShowFlagAction implements Runnable {
    private final ShopDetailHeaderFragment fragment;
    private final boolean isMine;
    private final int id;

    public ShowFlagAction(ShopDetailHeaderFragment fragment, boolean isMine, int id) {
        this.fragment = fragment;
        this.isMine = isMine;
        this.id = id;
    }

    @Override
    public void run() {
        // Runs only while the fragment is attached, because requireContext below would throw
        // otherwise.
        if (fragment.getContext() == null) {
            return;
        }
        // The same id fills whichever string is chosen.
        new AlertDialog.Builder(fragment.requireContext())
                .setMessage(fragment.getString(isMine ? R.string.shop_detail_flag_mine : R.string.shop_detail_flag_other, id))
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
