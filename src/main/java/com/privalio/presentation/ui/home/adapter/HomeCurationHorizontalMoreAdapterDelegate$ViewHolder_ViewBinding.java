/*
 * Copies the horizontal more holder's circle container and plus image from the inflated item view
 * into its public fields, and nulls them again in unbind. The constructor fails if either id is
 * absent from the layout. Unbind works once: it clears the stored target first, so a second call
 * finds it null and throws.
 */
package com.privalio.presentation.ui.home.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public final class HomeCurationHorizontalMoreAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private HomeCurationHorizontalMoreAdapterDelegate.ViewHolder target;

  public HomeCurationHorizontalMoreAdapterDelegate$ViewHolder_ViewBinding(HomeCurationHorizontalMoreAdapterDelegate.ViewHolder target, View source) {
    this.target = target;

    target.circleView = Utils.findRequiredView(source, R.id.cuartion_horizontal_more_circle_container, "field 'circleView'");
    target.plusView = Utils.findRequiredView(source, R.id.curation_horizontal_more_circle_plus_imageview, "field 'plusView'");
  }

  @Override
  public void unbind() {
    HomeCurationHorizontalMoreAdapterDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleView = null;
    target.plusView = null;
  }
}
