/*
 * Looks up the single-choice option row's seven views, including the radio button and the
 * original-price text, in a given root view and assigns them to the holder. Unbind clears them and
 * throws if called after the fields were already cleared.
 */
package com.privalio.ui.menu.eatout.adapter.adapterdelegate;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public final class PriceOptionSingleChoiceAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private PriceOptionSingleChoiceAdapterDelegate.ViewHolder target;

  public PriceOptionSingleChoiceAdapterDelegate$ViewHolder_ViewBinding(PriceOptionSingleChoiceAdapterDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. A missing id or a wrong view type stops holder creation instead of
    // leaving a null field.
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'radioButton'", RadioButton.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTextView'", TextView.class);
    target.soldOutBadgeTextView = Utils.findRequiredViewAsType(source, R.id.soldout_badge_textview, "field 'soldOutBadgeTextView'", TextView.class);
    target.originalPriceTextView = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPriceTextView'", TextView.class);
    target.salePriceTextView = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'salePriceTextView'", TextView.class);
    target.bottomPadding = Utils.findRequiredView(source, R.id.bottom_padding, "field 'bottomPadding'");
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  public void unbind() {
    PriceOptionSingleChoiceAdapterDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a repeated unbind meets the null check and
    // throws IllegalStateException.
    this.target = null;

    target.radioButton = null;
    target.nameTextView = null;
    target.soldOutBadgeTextView = null;
    target.originalPriceTextView = null;
    target.salePriceTextView = null;
    target.bottomPadding = null;
    target.bottomLine = null;
  }
}
