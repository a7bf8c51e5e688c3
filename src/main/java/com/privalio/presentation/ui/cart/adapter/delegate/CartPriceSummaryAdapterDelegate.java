/*
 * Renders the cart's price summary row for a CartMenuPriceItem: the menu subtotal, a minimum-order
 * notice for delivery, a general discount line and a takeout discount block. isForViewType picks
 * the row by item class, onCreateViewHolder inflates item_cart_price_summary, and onBindViewHolder
 * fills the holder's bound views. Each optional part is shown or hidden on every bind, because
 * RecyclerView reuses holders and would otherwise keep the previous row's visibility.
 */
package com.privalio.presentation.ui.cart.adapter.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import app.core.presentation.ui.common.view.util.ViewUtils;
import core.presentation.screen.cart.adapter.item.CartMenuPriceItem;
import app.core.type.OrderType;
import app.helper.view.layout.GlideLayoutInflater;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * 장바구니 이용 금액 adapter delegate
 */
public class CartPriceSummaryAdapterDelegate extends AdapterDelegate<Object> {
  public interface Listener {
  }

  public Listener listener;


  @Override
  public boolean isForViewType(Object items, int position) {
    // items must be the adapter's List, and the row is claimed only when the element at position
    // is a CartMenuPriceItem, subclasses included.
    return ((List<?>) items).get(position) instanceof CartMenuPriceItem;
  }

  @Override
  public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
    List<?> dataItems = (List<?>) items;
    ViewHolder viewHolder = (ViewHolder) holder;

    CartMenuPriceItem menuPriceItem = (CartMenuPriceItem) dataItems.get(position);
    viewHolder.menuPriceTextView.setText(ViewUtils.formatPrice(menuPriceItem.menuPrice));

    // 배달 주문에서 최소 주문 금액에 못 미치면 최소 주문 금액 표시
    if (menuPriceItem.menuPrice < menuPriceItem.minOrderPrice &&
        menuPriceItem.orderType.equals(OrderType.DELIVERY)) {
      viewHolder.minOrderPriceTextView.setVisibility(View.VISIBLE);
      // The notice shows the threshold itself, not the shortfall: menuPrice 9000 against
      // minOrderPrice 12000 on DELIVERY shows 12000 formatted by formatNumber.
      viewHolder.minOrderPriceTextView.setText(ViewUtils.getFormattedString(R.string.cart_delivery_min_order_price, ViewUtils.formatNumber(menuPriceItem.minOrderPrice)));
    } else {
      viewHolder.minOrderPriceTextView.setVisibility(View.GONE);
    }

    // Only a strictly positive discount shows the line; zero or a negative value hides it.
    if (menuPriceItem.discountPrice > 0) {
      viewHolder.discountPriceLayout.setVisibility(View.VISIBLE);
      // The amount is negated before formatting so it reads as a deduction, e.g. a discountPrice
      // of 1500 is passed as -1500.
      viewHolder.discountPriceTextView.setText(ViewUtils.formatPrice(-menuPriceItem.discountPrice));
    } else {
      viewHolder.discountPriceLayout.setVisibility(View.GONE);
    }

    // All three must hold: takeout discount enabled, order type TAKEOUT, and either a fixed
    // discount or a rate above zero. A delivery order never shows this block, even with discount
    // values set.
    if (menuPriceItem.takeoutDiscountEnabled && menuPriceItem.orderType.equals(OrderType.TAKEOUT) &&
        (menuPriceItem.takeoutDiscountPrice > 0 || menuPriceItem.takeoutDiscountRate > 0)) {

      viewHolder.takeoutDiscountPriceLayout.setVisibility(View.VISIBLE);

      // 할인이 적용된 경우 : 할인금액표시, 설명문구 보이지 않음
      if (menuPriceItem.takeoutDiscountApplied) {
        viewHolder.takeoutDiscountCautionTextView.setVisibility(View.GONE);
        // Shows the amount actually applied, takeoutDiscountAmount, which is a separate field from
        // the advertised takeoutDiscountPrice.
        viewHolder.takeoutDiscountPriceTextView.setText(ViewUtils.formatPrice(-menuPriceItem.takeoutDiscountAmount));

        // 할인이 적용되지 않으면
      } else {
        // When the discount is not applied, the price line reads zero and the caution text
        // explains the condition, built from minOrderPrice.
        viewHolder.takeoutDiscountPriceTextView.setText(ViewUtils.formatPrice(0));
        viewHolder.takeoutDiscountCautionTextView.setVisibility(View.VISIBLE);

        String price = ViewUtils.formatPrice(menuPriceItem.minOrderPrice);
        // A positive rate wins over the fixed price: rate 10 with price 1000 uses the rate wording
        // and ignores the 1000.
        if (menuPriceItem.takeoutDiscountRate > 0) {
          String discountRate = String.format(ViewUtils.getString(R.string.cart_takeout_discount_rate), menuPriceItem.takeoutDiscountRate);
          viewHolder.takeoutDiscountCautionTextView.setText(ViewUtils.getFormattedString(R.string.cart_takeout_min_order_discount_rate_description, price, discountRate));
        } else {
          String discountPrice = String.format(ViewUtils.getString(R.string.cart_takeout_discount_price), menuPriceItem.takeoutDiscountPrice);
          viewHolder.takeoutDiscountCautionTextView.setText(ViewUtils.getFormattedString(R.string.cart_takeout_min_order_discount_price_description, price, discountPrice));
        }
      }
    } else {
      viewHolder.takeoutDiscountPriceLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    // Inflates item_cart_price_summary with attach set to false, since RecyclerView adds item
    // views to the list itself.
    return new ViewHolder(GlideLayoutInflater.inflate(parent, R.layout.item_cart_price_summary, parent, false));
  }

  /**
   * Holds the seven views that onBindViewHolder reads; the public fields are filled by the
   * ViewHolder_ViewBinding class.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cart_menu_price_textview)
    public TextView menuPriceTextView;
    @BindView(R.id.cart_min_order_price_textview)
    public TextView minOrderPriceTextView;
    @BindView(R.id.cart_menu_discount_layout)
    public View discountPriceLayout;
    @BindView(R.id.cart_menu_discount_price_textview)
    public TextView discountPriceTextView;
    @BindView(R.id.cart_takeout_discount_layout)
    public View takeoutDiscountPriceLayout;
    @BindView(R.id.cart_takeout_discount_price_textview)
    public TextView takeoutDiscountPriceTextView;
    @BindView(R.id.cart_takeout_discount_description_textview)
    public TextView takeoutDiscountCautionTextView;

    /**
     * Binding must run in the constructor, because onBindViewHolder reads these fields directly.
     */
    public ViewHolder(View rootView) {
      super(rootView);
      ButterKnife.bind(this, rootView);
    }
  }
}
