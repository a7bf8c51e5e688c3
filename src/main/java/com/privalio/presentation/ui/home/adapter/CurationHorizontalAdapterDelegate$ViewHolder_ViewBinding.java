/*
 * Connects the single RecyclerView of a CurationHorizontalAdapterDelegate.ViewHolder to the view
 * with id curation_horizontal_recyclerview. Construction fails if that view is absent or is not a
 * RecyclerView. unbind sets the field back to null and throws if the bindings were already
 * cleared.
 */
package com.privalio.presentation.ui.home.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public final class CurationHorizontalAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private CurationHorizontalAdapterDelegate.ViewHolder target;

  public CurationHorizontalAdapterDelegate$ViewHolder_ViewBinding(
      CurationHorizontalAdapterDelegate.ViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.curation_horizontal_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CurationHorizontalAdapterDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above catches any later call.
    this.target = null;

    target.recyclerView = null;
  }
}
