/*
 * Shows an alert in the fragment's context, with the category as its title, the address as its
 * body and OK as its only button.
 */
package com.app.main.ui.shop.detail.header;

import android.app.AlertDialog;

import com.privalio.presentation.ui.shop.detail.header.ShopDetailHeaderFragment;

/** The shop's category and address in a dialog. */
public class ShowInfoDialogAction implements Runnable {
    private final ShopDetailHeaderFragment fragment;
    private final String categoryName;
    private final String address;

    public ShowInfoDialogAction(ShopDetailHeaderFragment fragment, String categoryName, String address) {
        this.fragment = fragment;
        this.categoryName = categoryName;
        this.address = address;
    }

    @Override
    public void run() {
        // A detached fragment has no context, so the action returns, which also keeps
        // requireContext below from throwing.
        if (fragment.getContext() == null) {
            return;
        }
        new AlertDialog.Builder(fragment.requireContext()).setTitle(categoryName).setMessage(address)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
