/*
 * Span lookup for the shop grid that reads the adapter's current items on every call. A
 * ShopRowItem takes one span; any other row, a position past the end, or a null list takes two, so
 * a banner row at position 0 fills the width.
 */
package app.client.presentation.feature.shoplist.page.baera;

import androidx.recyclerview.widget.GridLayoutManager;

import com.privalio.presentation.model.ListItem;

import java.util.List;

import app.core.presentation.screen.shoplist.pager.page.ShopRowItem;

import com.privalio.presentation.ui.shoplist.baera.page.BaeraShopListFragment;

/** The grid's spans: a shop takes one of the two columns; banners and the loading row the whole width. */
public class ScrollHandler extends GridLayoutManager.SpanSizeLookup {

    public final BaeraShopListFragment fragment;

    public ScrollHandler(BaeraShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        List<ListItem> items = fragment.adapter.getItems();
        // This matches only when the grid is built with a span count of 2; otherwise the
        // full-width rows would not fill the row.
        return items != null && position < items.size() && items.get(position) instanceof ShopRowItem ? 1 : 2;
    }
}
