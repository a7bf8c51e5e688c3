/*
 * The set-up block for a grid cell's view holder. It finds the name and hours views once, sets one
 * click listener, and registers a bind block that fills both views from the bound ShopRowItem's
 * shop each time the holder is bound.
 */
package app.client.presentation.feature.shoplist.page.baera.adapter.delegate;

import android.widget.TextView;

import com.galradex.item.FranchiseShopItem;
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;
import com.renrinex.R;

import app.client.presentation.feature.shoplist.page.baera.ShopClickHandler;
import app.core.presentation.screen.shoplist.pager.page.ShopRowItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Sets up a riders' grid cell: the shop's name and delivery hours; a tap opens the shop. */
public class ShopGridItemListener implements Function1<AdapterDelegateViewHolder<ShopRowItem>, Unit> {

    private final ShopClickHandler clickHandler;

    public ShopGridItemListener(ShopClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public Unit invoke(AdapterDelegateViewHolder<ShopRowItem> holder) {
        TextView name = holder.findViewById(R.id.shop_grid_name_textview);
        TextView info = holder.findViewById(R.id.shop_grid_info_textview);
        // The listener reads holder.getItem() at tap time, so a reused holder reports the shop now
        // bound to it, not the first one.
        holder.itemView.setOnClickListener(v -> clickHandler.onShopClick(holder.getItem()));
        // Payloads are ignored: every bind rewrites both texts in full.
        holder.bind(payloads -> {
            FranchiseShopItem shop = holder.getItem().shop;
            name.setText(shop.shopName);
            // The format string receives four values in this order: open hour, open minute, close
            // hour, close minute.
            info.setText(holder.getContext().getString(R.string.shop_list_row_hours, shop.deliveryOpenHour, shop.deliveryOpenMinute,
                    shop.deliveryCloseHour, shop.deliveryCloseMinute));
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
