package com.privalio.presentation.ui.cart.adapter.delegate;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;
import com.dalberio.library.design.widget.FloatingTooltipView;

import q6.b.c;

/**
 * Binds every field on the option row. A missing id or wrong view type fails at inflation time.
 */
public class CartReceiveTypeAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  public CartReceiveTypeAdapterDelegate$ViewHolder_ViewBinding(
      CartReceiveTypeAdapterDelegate.ViewHolder target, View source) {
    // The three option layouts stay as plain Views because only visibility, content description
    // and clicks are used.
    target.deliveryLayout = c.b(source, R.id.cartDeliveryOptionLayout, "field 'deliveryLayout'");
    target.takeoutLayout = c.b(source, R.id.cartTakeoutOptionLayout, "field 'takeoutLayout'");
    target.eatInLayout = c.b(source, R.id.cartEatInOptionLayout, "field 'eatInLayout'");
    // The radio buttons must be RadioButton instances, since bind reads and sets their checked
    // state.
    target.deliveryRadioButton = c.a(c.b(source, R.id.cartDeliveryOptionRadioButton, "field 'deliveryRadioButton'"), R.id.cartDeliveryOptionRadioButton, "field 'deliveryRadioButton'", RadioButton.class);
    target.takeoutRadioButton = c.a(c.b(source, R.id.cartTakeoutOptionRadioButton, "field 'takeoutRadioButton'"), R.id.cartTakeoutOptionRadioButton, "field 'takeoutRadioButton'", RadioButton.class);
    target.eatInRadioButton = c.a(c.b(source, R.id.cartEatInOptionRadioButton, "field 'eatInRadioButton'"), R.id.cartEatInOptionRadioButton, "field 'eatInRadioButton'", RadioButton.class);
    // The anchor views only position the tooltip, so no cast is needed.
    target.cartTakeoutTooltipAnchorView = c.b(source, R.id.cartTakeoutTooltipAnchorView, "field 'cartTakeoutTooltipAnchorView'");
    target.cartEatInTooltipAnchorView = c.b(source, R.id.cartEatInTooltipAnchorView, "field 'cartEatInTooltipAnchorView'");
    target.deliveryReservationButton = c.a(c.b(source, R.id.cartDeliveryOptionReservationButton, "field 'deliveryReservationButton'"), R.id.cartDeliveryOptionReservationButton, "field 'deliveryReservationButton'", TextView.class);
    target.deliveryReservationTimeTextView = c.a(c.b(source, R.id.cartDeliveryOptionReservationTimeTextView, "field 'deliveryReservationTimeTextView'"), R.id.cartDeliveryOptionReservationTimeTextView, "field 'deliveryReservationTimeTextView'", TextView.class);
    target.takeoutReservationButton = c.a(c.b(source, R.id.cartTakeoutOptionReservationButton, "field 'takeoutReservationButton'"), R.id.cartTakeoutOptionReservationButton, "field 'takeoutReservationButton'", TextView.class);
    target.takeoutReservationTimeTextView = c.a(c.b(source, R.id.cartTakeoutOptionReservationTimeTextView, "field 'takeoutReservationTimeTextView'"), R.id.cartTakeoutOptionReservationTimeTextView, "field 'takeoutReservationTimeTextView'", TextView.class);
    target.eatInReservationButton = c.a(c.b(source, R.id.cartEatInOptionReservationButton, "field 'eatInReservationButton'"), R.id.cartEatInOptionReservationButton, "field 'eatInReservationButton'", TextView.class);
    target.eatInReservationTimeTextView = c.a(c.b(source, R.id.cartEatInOptionReservationTimeTextView, "field 'eatInReservationTimeTextView'"), R.id.cartEatInOptionReservationTimeTextView, "field 'eatInReservationTimeTextView'", TextView.class);
    target.takeoutDiscountTextView = c.a(c.b(source, R.id.cartTakeoutDiscountTextView, "field 'takeoutDiscountTextView'"), R.id.cartTakeoutDiscountTextView, "field 'takeoutDiscountTextView'", TextView.class);
    // The tooltip must be a FloatingTooltipView, and its parent is later cast to ViewGroup.
    target.baeminorderFloatingTooltipView = c.a(c.b(source, R.id.baeminorderFloatingTooltipView, "field 'baeminorderFloatingTooltipView'"), R.id.baeminorderFloatingTooltipView, "field 'baeminorderFloatingTooltipView'", FloatingTooltipView.class);
  }
}
