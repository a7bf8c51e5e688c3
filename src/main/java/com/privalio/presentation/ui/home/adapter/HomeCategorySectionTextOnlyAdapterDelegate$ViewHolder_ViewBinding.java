/*
 * Finds the title image and the text-only category RecyclerView in a
 * HomeCategorySectionTextOnlyAdapterDelegate row and assigns them to the holder. unbind nulls both
 * fields and drops the holder.
 */
package com.privalio.presentation.ui.home.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public final class HomeCategorySectionTextOnlyAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private HomeCategorySectionTextOnlyAdapterDelegate.ViewHolder target;

  public HomeCategorySectionTextOnlyAdapterDelegate$ViewHolder_ViewBinding(HomeCategorySectionTextOnlyAdapterDelegate.ViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has the wrong type, so holder creation
    // fails instead of leaving a null field.
    target.titleImageView = Utils.findRequiredViewAsType(source, R.id.section_title_imageview, "field 'titleImageView'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_category_section_text_only_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeCategorySectionTextOnlyAdapterDelegate.ViewHolder target = this.target;
    // A binding can be unbound only once; a second call throws above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImageView = null;
    target.recyclerView = null;
  }
}
