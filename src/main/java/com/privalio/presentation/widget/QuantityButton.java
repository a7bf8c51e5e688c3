/*
 * Stepper that shows a quantity between a minus button and a plus button. ButterKnife.bind fills
 * the three view fields and routes button clicks to minusButtonClicked and plusButtonClicked. Each
 * click changes quantity, redraws through updateQuantityView, notifies the listener and pulses the
 * pressed button. updateQuantityView is the one place that derives the text, the colour and the
 * buttons' enabled state from quantity and maxQuantity. setQuantity redraws but does not notify
 * the listener.
 */
package com.privalio.presentation.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.util.AccessibilityUtil;
import com.renrinex.R;

import app.core.presentation.ui.common.view.util.ViewUtils;
import app.base.core.widget.TextViewRemover;

public class QuantityButton extends LinearLayout {

  @BindView(com.renrinex.R.id.quantity_minus_button) public ImageButton minusButton;
  @BindView(com.renrinex.R.id.quantity_plus_button) public ImageButton plusButton;
  @BindView(com.renrinex.R.id.quantity_textview) public TextView quantityTextView;

  public int quantity;
  /**
   * With MAX_VALUE there is in practice no limit, since plus stays enabled while quantity is below
   * it; 0 is handled as a special case in updateQuantityView.
   */
  public int maxQuantity = Integer.MAX_VALUE;

  public QuantityButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Inflates the layout into this view and then binds it; the view fields stay null until this
    // returns.
    ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_quantity_button, this));

    // Skipped in the layout editor preview.
    if (!isInEditMode()) {
      AccessibilityUtil.setActionDescription(minusButton, getResources().getString(R.string.decrease_action));
      AccessibilityUtil.setActionDescription(plusButton, getResources().getString(R.string.increase_action));
    }
  }

  /**
   * Does not redraw; the new limit shows on the next updateQuantityView, for example through
   * setQuantity.
   */
  public void setMaxQuantity(int max) {
    maxQuantity = max;
  }

  public void setQuantity(int quantity) {
    this.quantity = quantity;
    updateQuantityView();
  }

  public QuantityChangeListener quantityChangeListener;

  public void setQuantityChangeListener(QuantityChangeListener listener) {
    quantityChangeListener = listener;
  }

  /**
   * Never goes below 1; a click at 1 keeps 1 but still notifies and animates.
   */
  void minusButtonClicked() {
    quantity--;
    if (quantity < 1) {
      quantity = 1;
    }
    updateQuantityView();
    notifyQuantityChanged();
    animatePress(minusButton);
  }

  /**
   * There is no upper clamp here; updateQuantityView disables plus once quantity reaches
   * maxQuantity.
   */
  void plusButtonClicked() {
    quantity++;
    updateQuantityView();
    notifyQuantityChanged();

    // Adds a floating "+1" label to the root view, offset from the quantity text's screen position
    // by a third of its width and a quarter of its height. For a 90x40 px text that is 30 px right
    // and 10 px down.
    ViewGroup container = (ViewGroup) getRootView();
    if (container != null) {
      int deltaX = quantityTextView.getMeasuredWidth() / 3;
      int deltaY = quantityTextView.getMeasuredHeight() / 4;

      TextView plusOne = new TextView(getContext());
      plusOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, quantityTextView.getTextSize());
      plusOne.setTextColor(ViewUtils.getColor(getContext(), R.color.gray3));
      plusOne.setText("+1");

      int[] location = new int[2];
      quantityTextView.getLocationOnScreen(location);
      container.addView(plusOne);
      plusOne.setX(location[0] + deltaX);
      plusOne.setY(location[1] + deltaY);
      plusOne.setAlpha(1.0f);

      // Fades the label to alpha 0 over 500 ms while animating translationY; the listener receives
      // both the container and the label.
      plusOne.animate()
          .setDuration(500)
          .alpha(0.0f)
          .translationY(location[1] - ViewUtils.dpToPx(15.0f))
          .setListener(new TextViewRemover(this, container, plusOne))
      ;
    }

    animatePress(plusButton);
  }

  public interface QuantityChangeListener {
    void onQuantityChanged(int quantity);
  }

  /**
   * Both the callback and the accessibility announcement are skipped when no listener is set.
   */
  public final void notifyQuantityChanged() {
    if (quantityChangeListener != null) {
      quantityChangeListener.onQuantityChanged(quantity);
      AccessibilityUtil.announce(String.format(ViewUtils.getString(R.string.cart_change_quantity), quantity));
    }
  }

  /**
   * Scales the button up to 1.4x and back over 400 ms, with an overshoot interpolator.
   */
  public final void animatePress(ImageButton button) {
    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(button, "scaleX", 1F, 1.4F, 1F);
    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(button, "scaleY", 1F, 1.4F, 1F);
    AnimatorSet animators = new AnimatorSet();
    animators.setInterpolator(new OvershootInterpolator());
    animators.setDuration(400);
    animators.playTogether(scaleXAnimator, scaleYAnimator);
    animators.start();
  }

  /**
   * Text colour is gray5 when maxQuantity is 0, red when quantity exceeds the limit, and gray1
   * otherwise. For example, quantity 5 with max 3 shows red, with plus disabled and minus enabled.
   * Minus needs quantity above 1 and a non-zero limit.
   */
  public final void updateQuantityView() {
    quantityTextView.setText(String.format(ViewUtils.getString(R.string.cart_quantity_format), quantity));
    if (maxQuantity == 0) {
      quantityTextView.setTextColor(getResources().getColor(R.color.gray5));
    } else if (quantity > maxQuantity) {
      quantityTextView.setTextColor(getResources().getColor(R.color.red));
    } else {
      quantityTextView.setTextColor(getResources().getColor(R.color.gray1));
    }
    minusButton.setEnabled(quantity > 1 && maxQuantity != 0);
    plusButton.setEnabled(quantity < maxQuantity);
  }
}
