/*
 * Shows the error text as a short toast in the fragment's context.
 */
package com.app.main.ui.shop.detail.header;

import com.privalio.presentation.ui.shop.detail.header.ShopDetailHeaderFragment;

/** A failed load or action: its message in a toast (the header stays as it was). Runs once the header's view exists. */
public class ShowErrorAction implements Runnable {
    private final ShopDetailHeaderFragment fragment;
    private final String errorText;

    public ShowErrorAction(ShopDetailHeaderFragment fragment, String errorText) {
        this.fragment = fragment;
        this.errorText = errorText;
    }

    @Override
    public void run() {
        // A detached fragment has no context. A null or empty text, which the presenter sends when
        // an error has no message, shows nothing.
        if (fragment.getContext() == null || errorText == null || errorText.isEmpty()) {
            return;
        }
        android.widget.Toast.makeText(fragment.requireContext(), errorText, android.widget.Toast.LENGTH_SHORT).show();
    }
}
