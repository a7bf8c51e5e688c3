/*
 * Draws the cart's receive-option row, where the user picks delivery, takeout or eat-in, can book
 * a reservation time, and sees the takeout discount. onBindViewHolder works from one
 * CartReceiveTypeItem. It sets which option rows are visible, checks exactly one radio button,
 * attaches click listeners built with this delegate and the holder or item, may show a
 * minimum-order tooltip, and shows a reservation control only under the checked or selected
 * option. The radio states must be set before the reservation blocks run, because those blocks
 * read isChecked. The public listener fields are null until assigned.
 */
package com.privalio.presentation.ui.cart.adapter.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.util.AccessibilityUtil;
import com.renrinex.R;
import com.dalberio.library.design.widget.FloatingTooltipView;

import app.core.presentation.ui.common.view.util.ViewUtils;
import app.core.type.OrderType;
import core.presentation.screen.cart.adapter.listener.DeliveryOptionClickListener;
import core.presentation.screen.cart.adapter.listener.DeliveryReservationClickListener;
import core.presentation.screen.cart.adapter.listener.EatInOptionClickListener;
import core.presentation.screen.cart.adapter.listener.EatInReservationClickListener;
import core.presentation.screen.cart.adapter.listener.TakeoutOptionClickListener;
import core.presentation.screen.cart.adapter.listener.TakeoutReservationClickListener;
import core.presentation.screen.cart.adapter.listener.TakeoutReservationPreDrawListener;
import core.presentation.screen.cart.adapter.listener.TooltipDismissListener;
import core.presentation.screen.cart.adapter.item.CartReceiveTypeItem;
import com.privalio.presentation.model.ListItem;
import app.helper.view.layout.GlideLayoutInflater;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 장바구니 이용 옵션 adapter delegate
 */
public class CartReceiveTypeAdapterDelegate extends AbsListItemAdapterDelegate<CartReceiveTypeItem, ListItem, CartReceiveTypeAdapterDelegate.ViewHolder> {

  /**
   * Slot for an empty callback interface; null until assigned.
   */
  public TooltipListener tooltipListener;

  public interface OptionSelectListener {
    void onOptionSelected(OrderType orderType);
  }

  /**
   * Callback that takes the chosen OrderType; null until assigned.
   */
  public OptionSelectListener optionSelectListener;

  public interface ReservationListener {
    /**
     * Carries the option whose reservation button applies and whether the item already has a
     * reservation.
     */
    void onReservationClicked(OrderType orderType, boolean hasReservation);
  }

  public ReservationListener reservationListener;

  public interface TooltipListener {
  }

  @Override public void onBindViewHolder(CartReceiveTypeItem items, ViewHolder holder, List payloads) {

    // Visibility is set both ways for every option on every bind, because the holder may have
    // shown a different item before.
    holder.takeoutLayout.setVisibility(items.takeoutVisible ? View.VISIBLE : View.GONE);
    holder.eatInLayout.setVisibility(items.eatInVisible ? View.VISIBLE : View.GONE);
    holder.deliveryLayout.setVisibility(items.deliveryVisible ? View.VISIBLE : View.GONE);

    // 콘텐츠 설명 추가
    holder.deliveryLayout.setContentDescription(String.format(ViewUtils.getString(R.string.cart_menu_receive_option_delivery_description), ViewUtils.getString(R.string.cart_delivery_subtitle)));
    // The takeout description embeds formatTakeoutDiscount, which returns an empty string when
    // there is no discount, so the spoken text then has no discount part.
    holder.takeoutLayout.setContentDescription(String.format(ViewUtils.getString(R.string.cart_menu_receive_option_takeout_description), formatTakeoutDiscount(items), ViewUtils.getString(R.string.cart_privalio_order_takeout_subtitle)));
    holder.eatInLayout.setContentDescription(String.format(ViewUtils.getString(R.string.cart_menu_receive_option_eat_in_description), ViewUtils.getString(R.string.cart_privalio_order_eat_in_subtitle)));

    // Exactly one button ends up checked. takeoutSelected wins over eatInSelected, and delivery is
    // the fallback, so delivery is checked whenever neither of those flags is set, even if
    // deliverySelected is false.
    if (items.takeoutSelected) {
      holder.deliveryRadioButton.setChecked(false);
      holder.takeoutRadioButton.setChecked(true);
      holder.eatInRadioButton.setChecked(false);
    } else if (items.eatInSelected) {
      holder.deliveryRadioButton.setChecked(false);
      holder.takeoutRadioButton.setChecked(false);
      holder.eatInRadioButton.setChecked(true);
    } else {
      holder.deliveryRadioButton.setChecked(true);
      holder.takeoutRadioButton.setChecked(false);
      holder.eatInRadioButton.setChecked(false);
    }

    // When only one option is offered, all three radio buttons are hidden.
    if (items.options.size() == 1) {
      holder.deliveryRadioButton.setVisibility(View.GONE);
      holder.takeoutRadioButton.setVisibility(View.GONE);
      holder.eatInRadioButton.setVisibility(View.GONE);
    }

    // The layout and its radio button share one listener object, so a tap on the row or on the
    // button takes the same path. New listeners are built on each bind so they refer to this
    // holder.
    DeliveryOptionClickListener deliveryOptionClickListener = new DeliveryOptionClickListener(this, holder);
    holder.deliveryLayout.setOnClickListener(deliveryOptionClickListener);
    holder.deliveryRadioButton.setOnClickListener(deliveryOptionClickListener);

    TakeoutOptionClickListener takeoutOptionClickListener = new TakeoutOptionClickListener(this, holder);
    holder.takeoutLayout.setOnClickListener(takeoutOptionClickListener);
    holder.takeoutRadioButton.setOnClickListener(takeoutOptionClickListener);

    EatInOptionClickListener eatInOptionClickListener = new EatInOptionClickListener(this, holder);
    holder.eatInLayout.setOnClickListener(eatInOptionClickListener);
    holder.eatInRadioButton.setOnClickListener(eatInOptionClickListener);

    // The tooltip starts only when it is not already showing and the item asks for it. With both
    // eat-in and takeout visible it anchors to eat-in, and with neither visible it is not shown.
    if (holder.baeminorderFloatingTooltipView.getVisibility() != View.VISIBLE && items.showTooltip) {
      if (items.eatInVisible) {
        showMinOrderTooltip(holder.cartEatInTooltipAnchorView, holder.baeminorderFloatingTooltipView, items);
      } else if (items.takeoutVisible) {
        showMinOrderTooltip(holder.cartTakeoutTooltipAnchorView, holder.baeminorderFloatingTooltipView, items);
      }
    }

    // This uses the same condition as formatTakeoutDiscount, so the text shown here is never
    // empty.
    if (items.takeoutVisible && (items.takeoutDiscountPrice > 0 || items.takeoutDiscountRate > 0)) {
      holder.takeoutDiscountTextView.setVisibility(View.VISIBLE);
      holder.takeoutDiscountTextView.setText(formatTakeoutDiscount(items));

    } else {
      holder.takeoutDiscountTextView.setVisibility(View.GONE);
    }

    // 배달 예약
    if (items.reservationEnabled && (holder.deliveryRadioButton.isChecked() || items.deliverySelected)) {
      // Delivery's radio is the fallback check above, so when reservations are enabled and neither
      // takeout nor eat-in is selected, the delivery reservation control appears.
      setReservationButton(items, holder.deliveryReservationButton, holder.deliveryReservationTimeTextView);
    } else {
      holder.deliveryReservationButton.setVisibility(View.GONE);
      holder.deliveryReservationTimeTextView.setVisibility(View.GONE);
    }

    // 매장 예약
    if (items.reservationEnabled && (holder.eatInRadioButton.isChecked() || items.eatInSelected)) {
      setReservationButton(items, holder.eatInReservationButton, holder.eatInReservationTimeTextView);
    } else {
      holder.eatInReservationButton.setVisibility(View.GONE);
      holder.eatInReservationTimeTextView.setVisibility(View.GONE);
    }

    // 포장 예약
    if (items.reservationEnabled && (holder.takeoutRadioButton.isChecked() || items.takeoutSelected)) {
      // Takeout repeats setReservationButton's text and content-description steps, but it does not
      // set the time text at this point.
      TextView reservationButton = holder.takeoutReservationButton;
      TextView timeTextView = holder.takeoutReservationTimeTextView;
      TextView discountTextView = holder.takeoutDiscountTextView;

      reservationButton.setVisibility(View.VISIBLE);
      if (items.hasReservation()) {
        reservationButton.setText(
            ViewUtils.getString(R.string.cart_receive_option_change_reservation));
        reservationButton.setContentDescription(
            String.format(ViewUtils.getString(R.string.cd_various_button), ViewUtils.getString(R.string.cart_receive_option_change_reservation)));
        timeTextView.setVisibility(View.VISIBLE);

        // 포장 할인 문구가 그려지기 직전에 예약 시간 뷰를 처리한다.
        final ViewTreeObserver observer = discountTextView.getViewTreeObserver();
        // A new pre-draw listener is registered on every bind that has a takeout reservation. It
        // receives the observer it was added to, the discount view, the item and the time view.
        observer.addOnPreDrawListener(new TakeoutReservationPreDrawListener(this, observer, discountTextView, items, timeTextView));
      } else {
        timeTextView.setVisibility(View.GONE);
        reservationButton.setText(ViewUtils.getString(R.string.cart_receive_option_reservation));
        reservationButton.setContentDescription(
            String.format(ViewUtils.getString(R.string.cd_various_button), ViewUtils.getString(R.string.cart_receive_option_reservation)));
      }
    } else {
      holder.takeoutReservationButton.setVisibility(View.GONE);
      holder.takeoutReservationTimeTextView.setVisibility(View.GONE);
    }

    // Reservation click listeners are rebuilt with the current item on each bind, so a recycled
    // holder reports the item it now shows. They are attached even while the buttons are hidden.
    holder.deliveryReservationButton.setOnClickListener(new DeliveryReservationClickListener(this, items));

    holder.takeoutReservationButton.setOnClickListener(new TakeoutReservationClickListener(this, items));

    holder.eatInReservationButton.setOnClickListener(new EatInReservationClickListener(this, items));
  }

  /**
   * Returns the rate text when takeoutDiscountRate is above zero and the fixed-price text
   * otherwise; e.g. rate 0 and price 2000 formats 2000 into cart_takeout_discount_price. Returns
   * an empty string when takeout is hidden or both values are zero or less.
   */
  public final String formatTakeoutDiscount(CartReceiveTypeItem items) {
    if (items.takeoutVisible &&
        (items.takeoutDiscountPrice > 0 || items.takeoutDiscountRate > 0)) {
      return (items.takeoutDiscountRate > 0) ?
          String.format(ViewUtils.getString(R.string.cart_takeout_discount_rate), items.takeoutDiscountRate) :
          String.format(ViewUtils.getString(R.string.cart_takeout_discount_price), items.takeoutDiscountPrice);
    }
    return "";
  }

  /**
   * Always shows the reservation button. With a reservation, the button reads as a change action
   * and the time view shows reservationTime in the resource pattern with Locale.KOREA. Without
   * one, the time view is hidden and the button offers a new reservation. Either way, the content
   * description wraps the same label in cd_various_button.
   */
  public final void setReservationButton(CartReceiveTypeItem items, TextView reservationButton, TextView timeTextView) {
    reservationButton.setVisibility(View.VISIBLE);
    if (items.hasReservation()) {
      reservationButton.setText(ViewUtils.getString(R.string.cart_receive_option_change_reservation));
      reservationButton.setContentDescription(String.format(ViewUtils.getString(R.string.cd_various_button), ViewUtils.getString(R.string.cart_receive_option_change_reservation)));
      timeTextView.setVisibility(View.VISIBLE);
      // A new SimpleDateFormat is created on each call, so no formatter instance is shared between
      // binds.
      SimpleDateFormat sdf = new SimpleDateFormat(ViewUtils.getString(R.string.cart_reservation_date_time_format), Locale.KOREA);
      timeTextView.setText(sdf.format(items.reservationTime));
    } else {
      timeTextView.setVisibility(View.GONE);
      reservationButton.setText(ViewUtils.getString(R.string.cart_receive_option_reservation));
      reservationButton.setContentDescription(String.format(ViewUtils.getString(R.string.cd_various_button), ViewUtils.getString(R.string.cart_receive_option_reservation)));
    }
  }

  /**
   * Configures the row's FloatingTooltipView for the given anchor, shows it with a
   * TooltipDismissListener for the item, and then announces the tooltip text for accessibility.
   */
  public final void showMinOrderTooltip(View anchor, FloatingTooltipView tooltip, CartReceiveTypeItem items) {
    tooltip.setReverse(false);
    tooltip.setBodyPadding(ViewUtils.dpToPx(15), ViewUtils.dpToPx(8), ViewUtils.dpToPx(15), ViewUtils.dpToPx(6));
    tooltip.setAnchorView(anchor);
    // The tooltip's own parent is passed as its parent view, which requires the tooltip to sit
    // directly inside a ViewGroup or the cast throws ClassCastException.
    tooltip.setParentView(((ViewGroup) tooltip.getParent()));
    tooltip.setHeadGravity(FloatingTooltipView.HeadGravity.RIGHT);
    tooltip.setMinLeftSpace(ViewUtils.dpToPx(3));
    tooltip.setMinRightSpace(ViewUtils.dpToPx(0));
    tooltip.setAnchorMargin(ViewUtils.dpToPx(12));
    tooltip.setHeadHorizontalPadding(ViewUtils.dpToPx(0));
    tooltip.setDuration(5000);
    // Clears any click listener left on the tooltip from an earlier show.
    tooltip.setOnClickListener(null);
    tooltip.show(new TooltipDismissListener(items));

    // 최소주문금액 툴팁에 대한 안드로이드 접근성 알림
    AccessibilityUtil.sendAccessibilityAnnouncement(ViewUtils.getString(R.string.cart_baeminorder_min_price_tooltip));
  }

  @NonNull @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
    // Inflates item_cart_receive without attaching it, since RecyclerView adds the row itself.
    return new ViewHolder(GlideLayoutInflater.inflate(parent, R.layout.item_cart_receive, parent, false));
  }

  @Override
  public boolean isForViewType(ListItem items, List payloads, int position) {
    // The first parameter is the single list element; the row is claimed when it is a
    // CartReceiveTypeItem, and the other arguments are not used.
    return (ListItem) items instanceof CartReceiveTypeItem;
  }

  /**
   * Its public fields are filled by the ViewHolder_ViewBinding class during ButterKnife.bind, and
   * onBindViewHolder reads them directly.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cartDeliveryOptionLayout) public View deliveryLayout;
    @BindView(R.id.cartTakeoutOptionLayout) public View takeoutLayout;
    @BindView(R.id.cartEatInOptionLayout) public View eatInLayout;
    @BindView(R.id.cartDeliveryOptionRadioButton) public RadioButton deliveryRadioButton;
    @BindView(R.id.cartTakeoutOptionRadioButton) public RadioButton takeoutRadioButton;
    @BindView(R.id.cartEatInOptionRadioButton) public RadioButton eatInRadioButton;

    //toolTipm 팝오버
    @BindView(R.id.cartTakeoutTooltipAnchorView) public View cartTakeoutTooltipAnchorView;
    @BindView(R.id.cartEatInTooltipAnchorView) public View cartEatInTooltipAnchorView;

    // 예약 설정
    @BindView(R.id.cartDeliveryOptionReservationButton) public TextView deliveryReservationButton;
    @BindView(R.id.cartDeliveryOptionReservationTimeTextView) public TextView deliveryReservationTimeTextView;
    @BindView(R.id.cartTakeoutOptionReservationButton) public TextView takeoutReservationButton;
    @BindView(R.id.cartTakeoutOptionReservationTimeTextView) public TextView takeoutReservationTimeTextView;
    @BindView(R.id.cartEatInOptionReservationButton) public TextView eatInReservationButton;
    @BindView(R.id.cartEatInOptionReservationTimeTextView) public TextView eatInReservationTimeTextView;

    // 포장 할인 표시
    @BindView(R.id.cartTakeoutDiscountTextView) public TextView takeoutDiscountTextView;

    /**
     * One tooltip view per row serves both anchors, and showMinOrderTooltip reconfigures it each
     * time it is shown.
     */
    @BindView(R.id.baeminorderFloatingTooltipView) public FloatingTooltipView baeminorderFloatingTooltipView;

    /**
     * Binding in the constructor fills every field before the first onBindViewHolder.
     */
    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
