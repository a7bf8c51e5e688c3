/*
 * Fills the address TextViews, the street group and the delete button of
 * RecentAddressAdapterDelegate.ViewHolder by id. A missing id or a wrong view type fails with a
 * message naming the field.
 */
package com.privalio.presentation.ui.location.adapter.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class RecentAddressAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  public RecentAddressAdapterDelegate$ViewHolder_ViewBinding(RecentAddressAdapterDelegate.ViewHolder target, View source) {
    target.oldAddressTextView = Utils.castView(Utils.findRequiredView(source, R.id.old_address_textview, "field 'oldAddressTextView'"), R.id.old_address_textview, "field 'oldAddressTextView'", TextView.class);
    target.streetAddressTextView = Utils.castView(Utils.findRequiredView(source, R.id.street_address_textview, "field 'streetAddressTextView'"), R.id.street_address_textview, "field 'streetAddressTextView'", TextView.class);
    target.streetAddressGroup = Utils.findRequiredView(source, R.id.street_address_group, "field 'streetAddressGroup'");
    // The delete button is bound as a plain View; only its visibility and click listener are set.
    target.deleteImageButton = Utils.findRequiredView(source, R.id.delete_address_button, "field 'deleteImageButton'");
  }

  @Override
  public void unbind() {
  }
}
