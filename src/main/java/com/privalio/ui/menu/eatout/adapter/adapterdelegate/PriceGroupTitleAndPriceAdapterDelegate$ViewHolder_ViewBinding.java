/*
 * Looks up the price group row's four views in a given root view and stores them in the holder's
 * fields, then clears those fields on unbind. The constructor must run first, and unbind may
 * succeed only once.
 */
package com.privalio.ui.menu.eatout.adapter.adapterdelegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public final class PriceGroupTitleAndPriceAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private PriceGroupTitleAndPriceAdapterDelegate.ViewHolder target;

  public PriceGroupTitleAndPriceAdapterDelegate$ViewHolder_ViewBinding(PriceGroupTitleAndPriceAdapterDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids, or with a view of another
    // type, fails here and not later during binding.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.group_title_textview, "field 'nameTextView'", TextView.class);
    target.originalPriceTextView = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPriceTextView'", TextView.class);
    target.salePriceTextView = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'salePriceTextView'", TextView.class);
    target.bottomLineView = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLineView'");
  }

  @Override
  public void unbind() {
    PriceGroupTitleAndPriceAdapterDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind hits the null guard above and
    // throws instead of running again.
    this.target = null;

    target.nameTextView = null;
    target.originalPriceTextView = null;
    target.salePriceTextView = null;
    target.bottomLineView = null;
  }
}
