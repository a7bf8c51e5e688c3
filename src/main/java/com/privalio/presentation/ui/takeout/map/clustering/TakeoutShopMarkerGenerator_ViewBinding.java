/*
 * Fills a TakeoutShopMarkerGenerator's annotated view fields from an inflated marker layout.
 * Single views are looked up and cast one by one. The five group marker image views are collected
 * into an array, compacted and stored as categoryIcon.
 */
package com.privalio.presentation.ui.takeout.map.clustering;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

import java.util.Arrays;

public class TakeoutShopMarkerGenerator_ViewBinding implements Unbinder {
  /**
   * Each lookup throws if the id is missing or the view has the wrong class, so source must be a
   * layout containing all eight ids.
   */
  public TakeoutShopMarkerGenerator_ViewBinding(TakeoutShopMarkerGenerator target, View source) {
    target.shopNameTextView = Utils.castView(Utils.findRequiredView(source, R.id.shopNameTextView, "field 'shopNameTextView'"), R.id.shopNameTextView, "field 'shopNameTextView'", TextView.class);
    target.baeminorderSingleMarkerImageView = Utils.castView(Utils.findRequiredView(source, R.id.baeminorderSingleMarkerImageView, "field 'baeminorderSingleMarkerImageView'"), R.id.baeminorderSingleMarkerImageView, "field 'baeminorderSingleMarkerImageView'", ImageView.class);
    target.baeminorderGroupMarkerConstraintLayout = Utils.findRequiredView(source, R.id.baeminorderGroupMarkerConstraintLayout, "field 'baeminorderGroupMarkerConstraintLayout'");
    // Fixed size of five, matching the five ids in the generator's BindViews annotation; slot i
    // holds the view for marker index i.
    ImageView[] views = new ImageView[5];
    views[0] = Utils.castView(Utils.findRequiredView(source, R.id.baeminorderGroupMarker0ImageView, "field 'categoryIcon'"), R.id.baeminorderGroupMarker0ImageView, "field 'categoryIcon'", ImageView.class);
    views[1] = Utils.castView(Utils.findRequiredView(source, R.id.baeminorderGroupMarker1ImageView, "field 'categoryIcon'"), R.id.baeminorderGroupMarker1ImageView, "field 'categoryIcon'", ImageView.class);
    views[2] = Utils.castView(Utils.findRequiredView(source, R.id.baeminorderGroupMarker2ImageView, "field 'categoryIcon'"), R.id.baeminorderGroupMarker2ImageView, "field 'categoryIcon'", ImageView.class);
    views[3] = Utils.castView(Utils.findRequiredView(source, R.id.baeminorderGroupMarker3ImageView, "field 'categoryIcon'"), R.id.baeminorderGroupMarker3ImageView, "field 'categoryIcon'", ImageView.class);
    views[4] = Utils.castView(Utils.findRequiredView(source, R.id.baeminorderGroupMarker4ImageView, "field 'categoryIcon'"), R.id.baeminorderGroupMarker4ImageView, "field 'categoryIcon'", ImageView.class);
    // Compact the array, dropping null entries
    int count = 0;
    // Moves each non-null entry down to the next free slot. Because count never exceeds i, a write
    // never overwrites an entry not yet read, and the original order is kept. For example, with
    // slot 2 null, slots 3 and 4 move to 2 and 3 and count ends at 4.
    for (int i = 0; i < 5; i++) {
      ImageView icon = views[i];
      if (icon != null) {
        views[count] = icon;
        count++;
      }
    }
    // When all five views are present the array is used as is. Otherwise a copy of length count
    // drops the trailing slots, so categoryIcon holds only non-null views.
    target.categoryIcon = count != 5 ? Arrays.copyOf(views, count) : views;
  }

  @Override
  public void unbind() {
  }
}
