/*
 * Fills the title, the two address TextViews and the street group of
 * SearchedAddressAdapterDelegate.ViewHolder by id. A missing id or a wrong view type fails with a
 * message naming the field.
 */
package com.privalio.presentation.ui.location.adapter.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class SearchedAddressAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  public SearchedAddressAdapterDelegate$ViewHolder_ViewBinding(SearchedAddressAdapterDelegate.ViewHolder target, View source) {
    // The resource id is used exactly as spelled, address_title_textvew.
    target.addressTitleTextView = Utils.castView(Utils.findRequiredView(source, R.id.address_title_textvew, "field 'addressTitleTextView'"), R.id.address_title_textvew, "field 'addressTitleTextView'", TextView.class);
    target.oldAddressTextView = Utils.castView(Utils.findRequiredView(source, R.id.old_address_textview, "field 'oldAddressTextView'"), R.id.old_address_textview, "field 'oldAddressTextView'", TextView.class);
    target.streetAddressTextView = Utils.castView(Utils.findRequiredView(source, R.id.street_address_textview, "field 'streetAddressTextView'"), R.id.street_address_textview, "field 'streetAddressTextView'", TextView.class);
    target.streetAddressGroup = Utils.findRequiredView(source, R.id.street_address_group, "field 'streetAddressGroup'");
  }

  @Override
  public void unbind() {
  }
}
