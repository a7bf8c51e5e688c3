/*
 * Renders the cart-total row of the eat-out menu list, with quantity minus/plus buttons, the total
 * price and the minimum order price. The delegate claims any list position holding a CartItem,
 * inflates the row, and binds the item's count and formatted prices into a ButterKnife-bound
 * holder. A button tap changes the item's count in place and then hands the item to the optional
 * QuantityChangeListener. The row's text is not refreshed here, so it updates only when the host
 * adapter rebinds the position.
 */
package com.privalio.ui.menu.eatout.adapter.adapterdelegate;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.privalio.util.PriceFormatter;
import com.privalio.ui.menu.eatout.adapter.item.CartItem;
import com.privalio.widget.recyclerview.item.RecyclerItem;
import com.renrinex.R;

import java.util.List;
import java.util.Locale;

public class TotalPriceAdapterDelegate extends AdapterDelegate<List<RecyclerItem>> {

    private final QuantityChangeListener listener;
    private Activity activity;

    public TotalPriceAdapterDelegate(Activity activity, QuantityChangeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public boolean isForViewType(List<RecyclerItem> items, int position) {
        // Any CartItem at this position is taken by this delegate, whatever its contents.
        return items.get(position) instanceof CartItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eatout_food_total_price, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(List<RecyclerItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // These casts hold because isForViewType only claimed positions that hold a CartItem, and
        // onCreateViewHolder only builds this ViewHolder type.
        ViewHolder vh = (ViewHolder) holder;
        CartItem cartItem = (CartItem) items.get(position);

        // The click listeners are replaced on every bind. Each lambda captures the CartItem of the
        // current bind, so a recycled holder always acts on the item it now shows.
        vh.minusButton.setOnClickListener(v -> {
            // The count is mutated before the listener runs, so the listener sees the new value.
            // The listener may be null, in which case only the item changes.
            cartItem.decreaseCount();

            if (listener != null) {
                listener.onQuantityChanged(cartItem);
            }
        });

        vh.plushButton.setOnClickListener(v -> {
            cartItem.increaseCount();

            if (listener != null) {
                listener.onQuantityChanged(cartItem);
            }
        });

        // The number is formatted with a fixed Korean locale, so the digits do not depend on the
        // device locale.
        vh.countTextView.setText(String.format(Locale.KOREA, "%d", cartItem.getCount()));
        vh.priceTextView.setText(formatPrice(cartItem));
        vh.minOrderPriceTextView.setText(formatMinOrderPrice(cartItem));
    }

    private String formatMinOrderPrice(CartItem cartItem) {
        // The resource string is used as a format pattern with a single argument, the formatted
        // minimum order price.
        return String.format(activity.getString(R.string.cart_min_order_price), PriceFormatter.format(cartItem.getMinOrderPrice()));
    }

    private String formatPrice(CartItem cartItem) {
        // The total comes from the item itself and is not computed here. It is wrapped by the won
        // format string in the same way as the minimum price.
        int price = cartItem.getTotalPrice();
        return String.format(activity.getString(R.string.won), PriceFormatter.format(price));
    }

    public interface QuantityChangeListener {
        void onQuantityChanged(CartItem cartItem);
    }

    /**
     * The fields are filled by the generated ViewHolder binding when ButterKnife.bind runs in the
     * constructor, so they are non-null once construction finishes.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.price_area_padding_top) public View paddingTop;
        @BindView(R.id.count_decreasing_button) ImageButton minusButton;
        @BindView(R.id.count_textview) TextView countTextView;
        @BindView(R.id.count_increasing_button) ImageButton plushButton;
        @BindView(R.id.total_price_tv) TextView priceTextView;
        @BindView(R.id.min_order_price_tv) TextView minOrderPriceTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
