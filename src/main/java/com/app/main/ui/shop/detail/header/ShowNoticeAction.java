/*
 * Shows a non-empty message in an alert in the fragment's context, with OK as its only button.
 */
package com.app.main.ui.shop.detail.header;

import com.privalio.presentation.ui.shop.detail.header.ShopDetailHeaderFragment;

/** A notice of the shop in a dialog. Runs once the header's view exists. */
public class ShowNoticeAction implements Runnable {
    private final ShopDetailHeaderFragment fragment;
    private final String message;

    public ShowNoticeAction(ShopDetailHeaderFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        // Returns when the fragment is detached or the message is null or empty, so no blank
        // dialog appears.
        if (fragment.getContext() == null || message == null || message.isEmpty()) {
            return;
        }
        new android.app.AlertDialog.Builder(fragment.requireContext()).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
