/*
 * A shared, stateless view factory that inflates the given layout resource for a grid cell.
 */
package app.client.presentation.feature.shoplist.page.baera.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;

/** Makes a riders' grid cell from its layout. */
public final class ShopItemFavoriteHandler implements Function2<ViewGroup, Integer, View> {

    public static final ShopItemFavoriteHandler INSTANCE = new ShopItemFavoriteHandler();

    @Override
    public View invoke(ViewGroup parent, Integer layout) {
        // attachToRoot is false because the RecyclerView attaches item views itself; passing
        // parent still gives the layout's root its layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }
}
