/*
 * Looks up the vertical more holder's text view by id when constructed, failing if the view is
 * missing or is not a TextView, and clears the field in unbind. Unbind nulls its stored target
 * first, so a second call throws.
 */
package com.privalio.presentation.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public final class HomeCurationVerticalMoreAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private HomeCurationVerticalMoreAdapterDelegate.ViewHolder target;

  public HomeCurationVerticalMoreAdapterDelegate$ViewHolder_ViewBinding(HomeCurationVerticalMoreAdapterDelegate.ViewHolder target, View source) {
    this.target = target;

    target.moreTextView = Utils.findRequiredViewAsType(source, R.id.curation_vertical_more_textview, "field 'moreTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeCurationVerticalMoreAdapterDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreTextView = null;
  }
}
