/*
 * Looks up the multi-choice option row's six views, including the checkbox and the two spacer
 * views, in a given root view and assigns them to the holder. Unbind clears them again. A second
 * unbind throws because the target is already gone.
 */
package com.privalio.ui.menu.eatout.adapter.adapterdelegate;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public final class PriceOptionMultiChoiceAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private PriceOptionMultiChoiceAdapterDelegate.ViewHolder target;

  public PriceOptionMultiChoiceAdapterDelegate$ViewHolder_ViewBinding(PriceOptionMultiChoiceAdapterDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup here is required, so a missing id or a mismatched view type fails while the
    // holder is being built.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTextView'", TextView.class);
    target.soldOutBadgeTextView = Utils.findRequiredViewAsType(source, R.id.soldout_badge_textview, "field 'soldOutBadgeTextView'", TextView.class);
    target.salePriceTextView = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'salePriceTextView'", TextView.class);
    target.bottomPaddingView = Utils.findRequiredView(source, R.id.bottom_padding, "field 'bottomPaddingView'");
    target.bottomLineView = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLineView'");
  }

  @Override
  public void unbind() {
    PriceOptionMultiChoiceAdapterDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call fail at the guard above.
    this.target = null;

    target.checkBox = null;
    target.nameTextView = null;
    target.soldOutBadgeTextView = null;
    target.salePriceTextView = null;
    target.bottomPaddingView = null;
    target.bottomLineView = null;
  }
}
