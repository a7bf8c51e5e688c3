/*
 * Click listener for the "?" icon of a section header. It ties one bound item to its view holder
 * and the delegate whose listener shows the note.
 */
package app.main.presentation.ui.shop.list.adapter.delegate.support;

import android.view.View;

import com.privalio.presentation.ui.shoplist.privalio.page.adapter.delegate.ShopSectionAdapterDelegate;

import app.main.presentation.ui.shop.list.adapter.item.ShopSectionItem;

/** A section header's "?": its ad note goes to the delegate's listener, at the icon. */
public class AdQuestionClickListener implements View.OnClickListener {

    private final ShopSectionAdapterDelegate delegate;
    private final ShopSectionAdapterDelegate.ViewHolder holder;
    private final ShopSectionItem item;

    public AdQuestionClickListener(ShopSectionAdapterDelegate delegate, ShopSectionAdapterDelegate.ViewHolder holder, ShopSectionItem item) {
        this.delegate = delegate;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The listener field is read at click time rather than bind time, so a listener set later
        // is still reached. With none, the click does nothing.
        if (delegate.adInteractionListener != null) {
            delegate.adInteractionListener.onAdInfoClick(holder.advertisingQuestionIconImageView, item.adText);
        }
    }
}
