/*
 * Binds a RetryRequestAdapterDelegate.ViewHolder's refreshTextView to the refresh_textview view
 * inside source, failing if that view is absent or not a TextView. unbind clears the field again.
 */
package com.privalio.widget.recyclerview.adapterdelegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public final class RetryRequestAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private RetryRequestAdapterDelegate.ViewHolder target;

  public RetryRequestAdapterDelegate$ViewHolder_ViewBinding(RetryRequestAdapterDelegate.ViewHolder target, View source) {
    this.target = target;

    target.refreshTextView = Utils.findRequiredViewAsType(source, R.id.refresh_textview, "field 'refreshTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    RetryRequestAdapterDelegate.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshTextView = null;
  }
}
