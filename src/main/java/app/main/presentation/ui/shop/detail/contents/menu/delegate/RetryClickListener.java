/*
 * Retry button handler for the menu failure row. It asks the delegate's menu handler, read at
 * click time, to load again. With no handler set, the tap does nothing.
 */
package app.main.presentation.ui.shop.detail.contents.menu.delegate;

import android.view.View;

import com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate.EmptyMenuAndRetryAdapterDelegate;

/** The failure row's retry button: asks the delegate's menu handler (when set) to load again. */
public class RetryClickListener implements View.OnClickListener {
    private final EmptyMenuAndRetryAdapterDelegate delegate;

    public RetryClickListener(EmptyMenuAndRetryAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        if (delegate.menuHandler != null) {
            delegate.menuHandler.retryLoadMenu();
        }
    }
}
