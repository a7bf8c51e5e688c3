/*
 * Assigns the nested category RecyclerView of a HomeCategorySectionAdapterDelegate.ViewHolder from
 * the section view. On unbind it clears that field and the held target, and it refuses a second
 * unbind.
 */
package com.privalio.presentation.ui.home.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public final class HomeCategorySectionAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private HomeCategorySectionAdapterDelegate.ViewHolder target;

  public HomeCategorySectionAdapterDelegate$ViewHolder_ViewBinding(HomeCategorySectionAdapterDelegate.ViewHolder target, View source) {
    this.target = target;

    // Throws at binding time if the id is absent or the view is not a RecyclerView.
    target.homeCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_categories_recyclerview, "field 'homeCategoryRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeCategorySectionAdapterDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeCategoryRecyclerView = null;
  }
}
