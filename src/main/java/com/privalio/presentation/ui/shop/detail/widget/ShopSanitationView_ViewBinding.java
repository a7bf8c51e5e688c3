/*
 * Stores the level and date text views of ShopSanitationView in its fields, failing if either id
 * is missing or not a TextView. unbind clears both fields and throws if called again.
 */
package com.privalio.presentation.ui.shop.detail.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public class ShopSanitationView_ViewBinding implements Unbinder {
  private ShopSanitationView target;

  public ShopSanitationView_ViewBinding(ShopSanitationView target, View source) {
    this.target = target;

    target.levelTextView = Utils.findRequiredViewAsType(source, R.id.shop_detail_header_sanitation, "field 'levelTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.shop_detail_header_sanitation_date, "field 'dateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopSanitationView target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.levelTextView = null;
    target.dateTextView = null;
  }
}
