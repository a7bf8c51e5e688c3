/*
 * The item-type test for the grid cell delegate: a row belongs to it only when it is a
 * ShopRowItem.
 */
package app.client.presentation.feature.shoplist.page.baera.adapter.delegate;

import com.privalio.presentation.model.ListItem;

import java.util.List;

import app.core.presentation.screen.shoplist.pager.page.ShopRowItem;
import kotlin.jvm.functions.Function3;

/** Which rows the riders' grid cell shows: the shops. */
public final class ShopItemClickHandler implements Function3<ListItem, List<? extends ListItem>, Integer, Boolean> {

    public static final ShopItemClickHandler INSTANCE = new ShopItemClickHandler();

    @Override
    public Boolean invoke(ListItem item, List<? extends ListItem> items, Integer position) {
        // The list and position are ignored; a null item gives false, because instanceof is false
        // for null.
        return item instanceof ShopRowItem;
    }
}
