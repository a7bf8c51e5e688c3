/*
 * Copies the small shop card's image, name, delivery and tag views into its holder, and nulls them
 * again in unbind. Every lookup checks the class of the view it finds, and a second unbind throws.
 */
package com.privalio.presentation.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.ScalableImageView;
import com.privalio.presentation.widget.TagTextView;
import com.renrinex.R;

public class ShopCardSmallAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the check in unbind tests.
   */
  private ShopCardSmallAdapterDelegate.ViewHolder target;

  public ShopCardSmallAdapterDelegate$ViewHolder_ViewBinding(
      ShopCardSmallAdapterDelegate.ViewHolder target, View source) {
    this.target = target;

    target.shopImageView = Utils.findRequiredViewAsType(source, R.id.shop_image_imageview, "field 'shopImageView'", ScalableImageView.class);
    target.shopNameTextView = Utils.findRequiredViewAsType(source, R.id.name_textView, "field 'shopNameTextView'", TextView.class);
    target.deliveryTextView = Utils.findRequiredViewAsType(source, R.id.delivery_textView, "field 'deliveryTextView'", TextView.class);
    // The view must be a TagTextView, because the small card adapter calls setTags on it.
    target.tagTextView = Utils.findRequiredViewAsType(source, R.id.tag_textView, "field 'tagTextView'", TagTextView.class);
  }

  @Override
  public void unbind() {
    ShopCardSmallAdapterDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call stops at the check above.
    this.target = null;

    target.shopImageView = null;
    target.shopNameTextView = null;
    target.deliveryTextView = null;
    target.tagTextView = null;
  }
}
