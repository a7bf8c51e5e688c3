/*
 * Binds the title TextView of a CurationTitleAdapterDelegate.ViewHolder from its row view. unbind
 * clears that field and the held target.
 */
package com.privalio.presentation.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public final class CurationTitleAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private CurationTitleAdapterDelegate.ViewHolder target;

  public CurationTitleAdapterDelegate$ViewHolder_ViewBinding(CurationTitleAdapterDelegate.ViewHolder target, View source) {
    this.target = target;

    target.curationTitleTextView = Utils.findRequiredViewAsType(source, R.id.curation_title_textview, "field 'curationTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CurationTitleAdapterDelegate.ViewHolder target = this.target;
    // A second unbind throws here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.curationTitleTextView = null;
  }
}
