/*
 * Fills the title TextView of AddressGroupTitleAdapterDelegate.ViewHolder from the item view.
 * findRequiredView fails if the id is absent and castView fails if the view is not a TextView;
 * both errors name the field.
 */
package com.privalio.presentation.ui.location.adapter.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrinex.R;

import butterknife.internal.Utils;

public class AddressGroupTitleAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  public AddressGroupTitleAdapterDelegate$ViewHolder_ViewBinding(AddressGroupTitleAdapterDelegate.ViewHolder target, View source) {
    target.titleTextView = Utils.castView(Utils.findRequiredView(source, R.id.title_textview, "field 'titleTextView'"), R.id.title_textview, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
