/*
 * Looks up the nine subviews of a cart menu row and stores them in
 * CartMenuAdapterDelegate.ViewHolder fields. Each lookup uses findRequiredView, which fails if the
 * id is missing, and the typed fields go through castView, which fails if the view has a different
 * type.
 */
package com.privalio.presentation.ui.cart.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.QuantityButton;
import com.renrinex.R;

public class CartMenuAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    public CartMenuAdapterDelegate$ViewHolder_ViewBinding(CartMenuAdapterDelegate.ViewHolder target, View source) {
        target.titleTextView = Utils.castView(Utils.findRequiredView(source, R.id.cart_menu_title_textview, "field 'titleTextView'"), R.id.cart_menu_title_textview, "field 'titleTextView'", TextView.class);
        // The delete target is kept as a plain View, so any clickable view type in the layout
        // fits.
        target.deleteButton = Utils.findRequiredView(source, R.id.cartMenuDeleteImageButton, "field 'deleteButton'");
        target.cartMenuStockAlertImageView = Utils.castView(Utils.findRequiredView(source, R.id.cartMenuStockAlertImageView, "field 'cartMenuStockAlertImageView'"), R.id.cartMenuStockAlertImageView, "field 'cartMenuStockAlertImageView'", ImageView.class);
        target.menuStockCountTextView = Utils.castView(Utils.findRequiredView(source, R.id.cartMenuStockCountTextView, "field 'menuStockCountTextView'"), R.id.cartMenuStockCountTextView, "field 'menuStockCountTextView'", TextView.class);
        target.soldOutBadgeTextView = Utils.castView(Utils.findRequiredView(source, R.id.sold_out_badge_textview, "field 'soldOutBadgeTextView'"), R.id.sold_out_badge_textview, "field 'soldOutBadgeTextView'", TextView.class);
        target.optionLayout = Utils.castView(Utils.findRequiredView(source, R.id.cart_menu_option_layout, "field 'optionLayout'"), R.id.cart_menu_option_layout, "field 'optionLayout'", LinearLayout.class);
        target.menuPriceTextView = Utils.castView(Utils.findRequiredView(source, R.id.cart_menu_price_textview, "field 'menuPriceTextView'"), R.id.cart_menu_price_textview, "field 'menuPriceTextView'", TextView.class);
        target.paymentPriceTextView = Utils.castView(Utils.findRequiredView(source, R.id.cart_payment_price_textview, "field 'paymentPriceTextView'"), R.id.cart_payment_price_textview, "field 'paymentPriceTextView'", TextView.class);
        // Uses the custom QuantityButton type, so the layout must use that widget at this id.
        target.quantityButton = Utils.castView(Utils.findRequiredView(source, R.id.cart_menu_quantity_button, "field 'quantityButton'"), R.id.cart_menu_quantity_button, "field 'quantityButton'", QuantityButton.class);
    }

  @Override
  public void unbind() {
  }
}
