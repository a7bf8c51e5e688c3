/*
 * Binds the group name and description text fields of a
 * PriceGroupTitleAndDescriptionAdapterDelegate view holder to views in the row by id. Binding
 * throws if either view is missing or of another type.
 */
package com.privalio.ui.menu.eatout.adapter.adapterdelegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public final class PriceGroupTitleAndDescriptionAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private PriceGroupTitleAndDescriptionAdapterDelegate.ViewHolder target;

  public PriceGroupTitleAndDescriptionAdapterDelegate$ViewHolder_ViewBinding(PriceGroupTitleAndDescriptionAdapterDelegate.ViewHolder target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.group_title_textview, "field 'nameTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.group_title_description_textview, "field 'descriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PriceGroupTitleAndDescriptionAdapterDelegate.ViewHolder target = this.target;
    // target is cleared on the first unbind, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.descriptionTextView = null;
  }
}
