/*
 * Wires a map row holder's title text view and MapView to the views with matching ids in the
 * inflated row, and nulls them again on unbind. Both lookups are required, so a layout missing
 * either id or giving it another view type fails at construction.
 */
package com.privalio.presentation.ui.shop.detail.contents.info.adapterdelegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.renrinex.R;

public class MapInfoAdapterDelegate$MapInfoViewHolder_ViewBinding implements Unbinder {
  private MapInfoAdapterDelegate.MapInfoViewHolder target;

  public MapInfoAdapterDelegate$MapInfoViewHolder_ViewBinding(
      MapInfoAdapterDelegate.MapInfoViewHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.locationMapView = Utils.findRequiredViewAsType(source, R.id.location_mapview, "field 'locationMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    MapInfoAdapterDelegate.MapInfoViewHolder target = this.target;
    // Clearing the target first makes any later unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.locationMapView = null;
  }
}
