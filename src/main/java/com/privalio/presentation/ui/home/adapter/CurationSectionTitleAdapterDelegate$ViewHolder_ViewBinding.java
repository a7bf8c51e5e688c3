/*
 * Connects the nine views of a CurationSectionTitleAdapterDelegate.ViewHolder to the row layout.
 * The row covers a title area, a horizontal card list, and a large shop card made of an image, a
 * name, delivery text and tags. The constructor looks up each view by id and checks its class,
 * failing at construction with the field name if one is missing or has the wrong type. unbind sets
 * every field back to null and may run only once; a second call throws.
 */
package com.privalio.presentation.ui.home.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.ScalableImageView;
import com.privalio.presentation.widget.TagTextView;
import com.renrinex.R;

public final class CurationSectionTitleAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private CurationSectionTitleAdapterDelegate.ViewHolder target;

  public CurationSectionTitleAdapterDelegate$ViewHolder_ViewBinding(
      CurationSectionTitleAdapterDelegate.ViewHolder target, View source) {
    this.target = target;

    target.sectionTitleTextView = Utils.findRequiredViewAsType(source, R.id.curation_section_title_textview, "field 'sectionTitleTextView'", TextView.class);
    target.titleImageView = Utils.findRequiredViewAsType(source, R.id.curation_section_title_imageview, "field 'titleImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.curation_title_textview, "field 'titleTextView'", TextView.class);
    // The field is typed RecyclerView, so the view with id viewholder_curation_horizontal_layout
    // must itself be a RecyclerView, not a layout wrapping one.
    target.horizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.viewholder_curation_horizontal_layout, "field 'horizontalRecyclerView'", RecyclerView.class);
    target.shopLargeCardLayout = Utils.findRequiredViewAsType(source, R.id.shop_large_card_layout, "field 'shopLargeCardLayout'", ViewGroup.class);
    // ScalableImageView and TagTextView are checked by their exact classes here, so the layout
    // must declare those custom widgets.
    target.shopImageView = Utils.findRequiredViewAsType(source, R.id.shop_image_imageview, "field 'shopImageView'", ScalableImageView.class);
    target.shopNameTextView = Utils.findRequiredViewAsType(source, R.id.name_textView, "field 'shopNameTextView'", TextView.class);
    target.deliveryTextView = Utils.findRequiredViewAsType(source, R.id.delivery_textView, "field 'deliveryTextView'", TextView.class);
    target.tagTextView = Utils.findRequiredViewAsType(source, R.id.tag_textView, "field 'tagTextView'", TagTextView.class);
  }

  @Override
  public void unbind() {
    CurationSectionTitleAdapterDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call is caught by the null check above.
    this.target = null;

    target.sectionTitleTextView = null;
    target.titleImageView = null;
    target.titleTextView = null;
    target.horizontalRecyclerView = null;
    target.shopLargeCardLayout = null;
    target.shopImageView = null;
    target.shopNameTextView = null;
    target.deliveryTextView = null;
    target.tagTextView = null;
  }
}
