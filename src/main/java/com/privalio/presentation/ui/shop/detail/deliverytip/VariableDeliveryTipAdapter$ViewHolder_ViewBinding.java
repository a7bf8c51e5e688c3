/*
 * Finds a delivery-tip row's amount and section TextViews by id and assigns them to the holder,
 * then nulls them again on unbind. The holder is kept in target until unbind runs, and that call
 * can succeed only once.
 */
package com.privalio.presentation.ui.shop.detail.deliverytip;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class VariableDeliveryTipAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VariableDeliveryTipAdapter.ViewHolder target;

  public VariableDeliveryTipAdapter$ViewHolder_ViewBinding(VariableDeliveryTipAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a wrong
    // layout fails when the holder is created.
    target.variableDeliveryTipTextView = Utils.findRequiredViewAsType(source, R.id.variable_delivery_tip_textview, "field 'variableDeliveryTipTextView'", TextView.class);
    target.variableDeliveryTipSectionTextView = Utils.findRequiredViewAsType(source, R.id.variable_delivery_tip_section_textview, "field 'variableDeliveryTipSectionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    VariableDeliveryTipAdapter.ViewHolder target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.variableDeliveryTipTextView = null;
    target.variableDeliveryTipSectionTextView = null;
  }
}
