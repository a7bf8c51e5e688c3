/*
 * Fills a CartReceiveTypeAdapterDelegate.ViewHolder with the views of the receive-option row.
 * These are the delivery, takeout and eat-in layouts and radio buttons, two tooltip anchors, a
 * reservation button and time text per option, the takeout discount text and the floating tooltip.
 * Every lookup is by resource id in the inflated row and fills the matching public field.
 * ButterKnife.bind in the holder's constructor is what creates this object, so every field must be
 * set before the delegate's first bind.
 */
package com.privalio.presentation.ui.cart.adapter.delegate;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;
import com.dalberio.library.design.widget.FloatingTooltipView;

import butterknife.internal.Utils;

public class CartReceiveTypeAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Lookups run in declaration order and stop at the first failure. findRequiredView throws
   * IllegalStateException naming the field when an id is missing, and castView throws when the
   * view has a different type.
   */
  public CartReceiveTypeAdapterDelegate$ViewHolder_ViewBinding(
      CartReceiveTypeAdapterDelegate.ViewHolder target, View source) {
    // The three option layouts and the two anchors stay plain View, because the delegate only sets
    // their visibility, click listeners and content description, or hands them to the tooltip as
    // anchors.
    target.deliveryLayout = Utils.findRequiredView(source, R.id.cartDeliveryOptionLayout, "field 'deliveryLayout'");
    target.takeoutLayout = Utils.findRequiredView(source, R.id.cartTakeoutOptionLayout, "field 'takeoutLayout'");
    target.eatInLayout = Utils.findRequiredView(source, R.id.cartEatInOptionLayout, "field 'eatInLayout'");
    target.deliveryRadioButton = Utils.castView(Utils.findRequiredView(source, R.id.cartDeliveryOptionRadioButton, "field 'deliveryRadioButton'"), R.id.cartDeliveryOptionRadioButton, "field 'deliveryRadioButton'", RadioButton.class);
    target.takeoutRadioButton = Utils.castView(Utils.findRequiredView(source, R.id.cartTakeoutOptionRadioButton, "field 'takeoutRadioButton'"), R.id.cartTakeoutOptionRadioButton, "field 'takeoutRadioButton'", RadioButton.class);
    target.eatInRadioButton = Utils.castView(Utils.findRequiredView(source, R.id.cartEatInOptionRadioButton, "field 'eatInRadioButton'"), R.id.cartEatInOptionRadioButton, "field 'eatInRadioButton'", RadioButton.class);
    target.cartTakeoutTooltipAnchorView = Utils.findRequiredView(source, R.id.cartTakeoutTooltipAnchorView, "field 'cartTakeoutTooltipAnchorView'");
    target.cartEatInTooltipAnchorView = Utils.findRequiredView(source, R.id.cartEatInTooltipAnchorView, "field 'cartEatInTooltipAnchorView'");
    // The reservation buttons are cast to TextView rather than Button, so the layout may use any
    // TextView subclass for them.
    target.deliveryReservationButton = Utils.castView(Utils.findRequiredView(source, R.id.cartDeliveryOptionReservationButton, "field 'deliveryReservationButton'"), R.id.cartDeliveryOptionReservationButton, "field 'deliveryReservationButton'", TextView.class);
    target.deliveryReservationTimeTextView = Utils.castView(Utils.findRequiredView(source, R.id.cartDeliveryOptionReservationTimeTextView, "field 'deliveryReservationTimeTextView'"), R.id.cartDeliveryOptionReservationTimeTextView, "field 'deliveryReservationTimeTextView'", TextView.class);
    target.takeoutReservationButton = Utils.castView(Utils.findRequiredView(source, R.id.cartTakeoutOptionReservationButton, "field 'takeoutReservationButton'"), R.id.cartTakeoutOptionReservationButton, "field 'takeoutReservationButton'", TextView.class);
    target.takeoutReservationTimeTextView = Utils.castView(Utils.findRequiredView(source, R.id.cartTakeoutOptionReservationTimeTextView, "field 'takeoutReservationTimeTextView'"), R.id.cartTakeoutOptionReservationTimeTextView, "field 'takeoutReservationTimeTextView'", TextView.class);
    target.eatInReservationButton = Utils.castView(Utils.findRequiredView(source, R.id.cartEatInOptionReservationButton, "field 'eatInReservationButton'"), R.id.cartEatInOptionReservationButton, "field 'eatInReservationButton'", TextView.class);
    target.eatInReservationTimeTextView = Utils.castView(Utils.findRequiredView(source, R.id.cartEatInOptionReservationTimeTextView, "field 'eatInReservationTimeTextView'"), R.id.cartEatInOptionReservationTimeTextView, "field 'eatInReservationTimeTextView'", TextView.class);
    target.takeoutDiscountTextView = Utils.castView(Utils.findRequiredView(source, R.id.cartTakeoutDiscountTextView, "field 'takeoutDiscountTextView'"), R.id.cartTakeoutDiscountTextView, "field 'takeoutDiscountTextView'", TextView.class);
    // This view must be the library's FloatingTooltipView, because the delegate calls its tooltip
    // setters and show; any other view type fails here at bind time.
    target.baeminorderFloatingTooltipView = Utils.castView(Utils.findRequiredView(source, R.id.baeminorderFloatingTooltipView, "field 'baeminorderFloatingTooltipView'"), R.id.baeminorderFloatingTooltipView, "field 'baeminorderFloatingTooltipView'", FloatingTooltipView.class);
  }

  @Override
  public void unbind() {
  }
}
