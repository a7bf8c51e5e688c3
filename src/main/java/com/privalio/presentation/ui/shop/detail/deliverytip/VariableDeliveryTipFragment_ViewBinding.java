/*
 * Connects VariableDeliveryTipFragment to its layout: it assigns the description TextView and the
 * tips RecyclerView, and it makes a click on the confirm button call finish(). unbind nulls those
 * fields and removes the click listener. It can run only once per binding.
 */
package com.privalio.presentation.ui.shop.detail.deliverytip;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrinex.R;

public class VariableDeliveryTipFragment_ViewBinding implements Unbinder {
  private VariableDeliveryTipFragment target;

  /**
   * Kept only so unbind can reach the button and remove its listener.
   */
  private View confirmButtonView;

  public VariableDeliveryTipFragment_ViewBinding(final VariableDeliveryTipFragment target,
      View source) {
    this.target = target;

    View view;
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.variable_delivery_tip_description_textview, "field 'descriptionTextView'", TextView.class);
    target.tipsRecyclerView = Utils.findRequiredViewAsType(source, R.id.variable_delivery_tips_recyclerview, "field 'tipsRecyclerView'", RecyclerView.class);
    // The quoted text names the method in the error thrown if the button id is missing.
    view = Utils.findRequiredView(source, R.id.variable_delivery_tip_confirm_button, "method 'finish'");
    confirmButtonView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that follow closely after an accepted
    // one, so a rapid double tap gives one finish() call, not two back presses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    VariableDeliveryTipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionTextView = null;
    target.tipsRecyclerView = null;

    // Removing the listener drops the anonymous class, which holds the fragment, from the button.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
