/*
 * Fills the six view fields of the total-price row holder by looking each one up by resource id in
 * the given root view. unbind() clears those same fields and drops the holder reference, so a
 * binding can be released only once.
 */
package com.privalio.ui.menu.eatout.adapter.adapterdelegate;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public final class TotalPriceAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private TotalPriceAdapterDelegate.ViewHolder target;

  public TotalPriceAdapterDelegate$ViewHolder_ViewBinding(TotalPriceAdapterDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // This uses the untyped lookup, so the padding view is kept as a plain View with no cast. It
    // still throws IllegalStateException if the id is absent from the layout.
    target.paddingTop = Utils.findRequiredView(source, R.id.price_area_padding_top, "field 'paddingTop'");
    target.minusButton = Utils.findRequiredViewAsType(source, R.id.count_decreasing_button, "field 'minusButton'", ImageButton.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.count_textview, "field 'countTextView'", TextView.class);
    target.plushButton = Utils.findRequiredViewAsType(source, R.id.count_increasing_button, "field 'plushButton'", ImageButton.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'priceTextView'", TextView.class);
    target.minOrderPriceTextView = Utils.findRequiredViewAsType(source, R.id.min_order_price_tv, "field 'minOrderPriceTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TotalPriceAdapterDelegate.ViewHolder target = this.target;
    // A second unbind() finds the target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the holder is no longer reachable
    // from this binding even while the fields are being cleared.
    this.target = null;

    target.paddingTop = null;
    target.minusButton = null;
    target.countTextView = null;
    target.plushButton = null;
    target.priceTextView = null;
    target.minOrderPriceTextView = null;
  }
}
