/*
 * Renders cart menu rows. For each CartMenuItem, the bind fills the title and option lines, the
 * payment and struck-through menu prices, and the low-stock or sold-out state. It then sets up the
 * quantity stepper and the delete button with listeners bound to that item. The parent's context,
 * captured when a holder is created, is used to inflate the option lines. Listener declares the
 * quantity-change and delete callbacks that the row's controls lead to.
 */
package com.privalio.presentation.ui.cart.adapter.delegate;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.presentation.widget.QuantityButton;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.renrinex.R;

import com.privalio.presentation.model.ListItem;
import common.app.presentation.ui.cart.adapter.item.CartMenuItem;
import common.app.presentation.ui.cart.adapter.listener.MenuDeleteClickListener;
import common.app.presentation.ui.cart.adapter.listener.QuantityChangeListener;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.helper.view.layout.GlideLayoutInflater;

import java.util.Iterator;
import java.util.List;

public class CartMenuAdapterDelegate extends AbsListItemAdapterDelegate<CartMenuItem, ListItem, CartMenuAdapterDelegate.ViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder; binds inflate option views with it, so a holder
     * must be created before any bind.
     */
    public Context context;
    public Listener listener;

    @Override
    public boolean isForViewType(ListItem item, List list, int position) {
        return item instanceof CartMenuItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        this.context = parent.getContext();
        View view = GlideLayoutInflater.inflate(parent, R.layout.item_cart_menu, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(CartMenuItem cartMenuItem, ViewHolder holder, List payload) {
        holder.titleTextView.setText(cartMenuItem.title);
        // Option lines are rebuilt on every bind, and removeAllViews runs first because holders
        // are recycled. Binding an item with 2 options into a holder that showed 3 leaves 2 lines;
        // without the clear it would show 5.
        if (!cartMenuItem.options.isEmpty()) {
            holder.optionLayout.setVisibility(View.VISIBLE);
            List<String> options = cartMenuItem.options;
            String option;
            View view;
            TextView optionTextView;
            TextView optionBulletTextView;
            boolean soldOut = cartMenuItem.soldOut;
            holder.optionLayout.removeAllViews();
            for (Iterator<String> iter = options.iterator(); iter.hasNext(); ) {
                option = iter.next();
                view = LayoutInflater.from(context).inflate(R.layout.item_cart_menu_option, holder.optionLayout, false);
                optionTextView = view.findViewById(R.id.cart_menu_option_textview);
                optionBulletTextView = view.findViewById(R.id.cart_menu_option_bullet_textview);
                optionTextView.setText(option);
                // Sold-out items draw option text and bullets in gray5 instead of gray3.
                if (soldOut) {
                    optionTextView.setTextColor(ViewUtils.getColor(optionTextView.getContext(), R.color.gray5));
                    optionBulletTextView.setTextColor(ViewUtils.getColor(optionBulletTextView.getContext(), R.color.gray5));
                } else {
                    optionTextView.setTextColor(ViewUtils.getColor(optionTextView.getContext(), R.color.gray3));
                    optionBulletTextView.setTextColor(ViewUtils.getColor(optionBulletTextView.getContext(), R.color.gray3));
                }
                holder.optionLayout.addView(view);
            }

        } else {
            // Only hidden; option views from an earlier bind stay in the layout until the next
            // item with options clears them.
            holder.optionLayout.setVisibility(View.GONE);
        }

        holder.paymentPriceTextView.setText(ViewUtils.formatPrice(cartMenuItem.paymentPrice));

        // The list menu price shows only when the item asks for it, struck through by the paint
        // flag set in ViewHolder.
        if (cartMenuItem.showMenuPrice) {
            holder.menuPriceTextView.setVisibility(View.VISIBLE);
            holder.menuPriceTextView.setText(ViewUtils.formatPrice(cartMenuItem.menuPrice));
        } else {
            holder.menuPriceTextView.setVisibility(View.GONE);
        }

        // A stock below 10 shows a count warning, red with the alert icon when mustChange is set
        // and gray otherwise. For example, stock 3 without mustChange shows the gray icon and the
        // left-stock text with 3; stock 10 hides both.
        if (cartMenuItem.stock < 10) {
            if (cartMenuItem.mustChange) {
                holder.cartMenuStockAlertImageView.setImageResource(R.drawable.ic_alert_14);
                holder.cartMenuStockAlertImageView.setVisibility(View.VISIBLE);
                holder.menuStockCountTextView.setTextColor(ViewUtils.getColor(holder.menuStockCountTextView.getContext(), R.color.red));
                holder.menuStockCountTextView.setText(ViewUtils.getString(R.string.left_stock_count_and_must_change_count, cartMenuItem.stock));
                holder.menuStockCountTextView.setVisibility(View.VISIBLE);
            } else {
                holder.cartMenuStockAlertImageView.setImageResource(R.drawable.alert_gray);
                holder.cartMenuStockAlertImageView.setVisibility(View.VISIBLE);
                holder.menuStockCountTextView.setTextColor(ViewUtils.getColor(holder.menuStockCountTextView.getContext(), R.color.gray3));
                holder.menuStockCountTextView.setText(ViewUtils.getString(R.string.left_stock_count, cartMenuItem.stock));
                holder.menuStockCountTextView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.cartMenuStockAlertImageView.setVisibility(View.GONE);
            holder.menuStockCountTextView.setVisibility(View.GONE);
        }

        // Runs after the stock block, so for sold-out items it hides any stock warning just shown.
        // A maximum of 0 leaves no quantity to choose.
        if (cartMenuItem.soldOut) {
            holder.cartMenuStockAlertImageView.setVisibility(View.GONE);
            holder.menuStockCountTextView.setVisibility(View.GONE);
            holder.soldOutBadgeTextView.setVisibility(View.VISIBLE);
            holder.paymentPriceTextView.setTextColor(ViewUtils.getColor(holder.paymentPriceTextView.getContext(), R.color.gray5));
            holder.titleTextView.setTextColor(ViewUtils.getColor(holder.titleTextView.getContext(), R.color.gray5));
            holder.quantityButton.setMaxQuantity(0);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
            // between states.
            holder.soldOutBadgeTextView.setVisibility(View.INVISIBLE);
            holder.paymentPriceTextView.setTextColor(ViewUtils.getColor(holder.paymentPriceTextView.getContext(), R.color.gray1));
            holder.titleTextView.setTextColor(ViewUtils.getColor(holder.titleTextView.getContext(), R.color.gray1));
            // The stepper's upper bound follows the remaining stock.
            holder.quantityButton.setMaxQuantity(cartMenuItem.stock);
        }

        holder.quantityButton.setQuantity(cartMenuItem.quantity);
        // Listeners are replaced on every bind, so callbacks always refer to the item currently
        // shown in the recycled holder.
        holder.quantityButton.setQuantityChangeListener(new QuantityChangeListener(this, cartMenuItem));
        holder.deleteButton.setOnClickListener(new MenuDeleteClickListener(this, 300, cartMenuItem));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cart_menu_title_textview)
        public TextView titleTextView;
        @BindView(R.id.cart_menu_option_layout)
        public LinearLayout optionLayout;
        @BindView(R.id.cart_payment_price_textview)
        public TextView paymentPriceTextView;
        @BindView(R.id.cart_menu_price_textview)
        public TextView menuPriceTextView;
        @BindView(R.id.cart_menu_quantity_button)
        public QuantityButton quantityButton;
        @BindView(R.id.cartMenuStockAlertImageView)
        public ImageView cartMenuStockAlertImageView;
        @BindView(R.id.cartMenuStockCountTextView)
        public TextView menuStockCountTextView;
        @BindView(R.id.sold_out_badge_textview)
        public TextView soldOutBadgeTextView;
        @BindView(R.id.cartMenuDeleteImageButton)
        public View deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Strike-through is set once per holder; binds only change the text and visibility.
            menuPriceTextView.setPaintFlags(menuPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Callbacks for the row's quantity stepper and delete button.
     */
    public interface Listener {
        void onQuantityChanged(CartMenuItem item, int quantity);

        void onDeleteClicked(CartMenuItem item);
    }

}
