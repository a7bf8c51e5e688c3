/*
 * Passes a tap on a header's "?" to the delegate's advertising listener, along with the tapped
 * view and that header item.
 */
package app.main.presentation.ui.shoplist.responsive.page.adapter;

import android.view.View;

import com.privalio.presentation.ui.shoplist.responsive.page.adapter.delegate.ResponsiveHeaderAdapterDelegate;

/** The header row's "?": its ad notes go to the delegate's listener. */
public class AdvertisingQuestionClickListener implements View.OnClickListener {

    private final ResponsiveHeaderAdapterDelegate delegate;
    private final HeaderItem item;

    public AdvertisingQuestionClickListener(ResponsiveHeaderAdapterDelegate delegate, HeaderItem item) {
        this.delegate = delegate;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still gets taps, and a null
        // listener means taps are ignored.
        if (delegate.advertisingListener != null) {
            delegate.advertisingListener.onAdvertisingClick(v, item);
        }
    }
}
